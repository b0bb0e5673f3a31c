// Stand-in for the Morpho SDK: an int out-parameter (the device count of an enumeration).
package com.morpho.morphosmart.sdk;

public class CustomInteger {
    private int value;

    public int getValueOf() {
        return value;
    }

    void setValueOf(int value) {
        this.value = value;
    }
}
