// Stand-in for the Morpho SDK: callback mask bits that MorphoUtils combines; MorphoDevice reads them.
package com.morpho.morphosmart.sdk;

public enum CallbackMask {
    MORPHO_CALLBACK_COMMAND_CMD(1),
    MORPHO_CALLBACK_IMAGE_CMD(2),
    MORPHO_CALLBACK_ENROLLMENT_CMD(4),
    MORPHO_CALLBACK_CODEQUALITY(8),
    MORPHO_CALLBACK_DETECTQUALITY(16);

    private final int value;

    CallbackMask(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
