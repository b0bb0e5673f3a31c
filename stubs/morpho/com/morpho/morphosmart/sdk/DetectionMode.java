// Stand-in for the Morpho SDK: detection mode bits that MorphoUtils and the delegate combine.
package com.morpho.morphosmart.sdk;

public enum DetectionMode {
    MORPHO_VERIF_DETECT_MODE(1),
    MORPHO_ENROLL_DETECT_MODE(2),
    MORPHO_FORCE_FINGER_ON_TOP_DETECT_MODE(4);

    private final int value;

    DetectionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
