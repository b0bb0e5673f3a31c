// Stand-in for the Morpho SDK: the outcome of a verify (score, index of the matching template).
package com.morpho.morphosmart.sdk;

public class ResultMatching {
    private int matchingScore;
    private int matchingPKNumber;

    public int getMatchingScore() {
        return matchingScore;
    }

    public int getMatchingPKNumber() {
        return matchingPKNumber;
    }

    void set(int matchingScore, int matchingPKNumber) {
        this.matchingScore = matchingScore;
        this.matchingPKNumber = matchingPKNumber;
    }
}
