package ke.co.safeguard.biometrics.common.fingerprint

/**
 * The finger enrolled on a card; its name is what the card stores as the finger code.
 */
enum class Finger(val fingerName: String) {
    /**
     * nameOf matches stored codes against constant names like RIGHT_THUMB, not against fingerName.
     * Renaming a constant stops old codes from resolving.
     */
    RIGHT_THUMB("Right Thumb"),
    RIGHT_INDEX("Right Index"),
    RIGHT_MIDDLE("Right Middle"),
    RIGHT_RING("Right Ring"),
    RIGHT_LITTLE("Right Little"),
    LEFT_THUMB("Left Thumb"),
    LEFT_INDEX("Left Index"),
    LEFT_MIDDLE("Left Middle"),
    LEFT_RING("Left Ring"),
    LEFT_LITTLE("Left Little");

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for a code that names no
     * constant. Only a null code gets the fallback text.
     */
    companion object {
        /** The name of the finger that a card's code names; a card without a code asks for any. */
        fun nameOf(fingerCode: String?): String = fingerCode?.let { valueOf(it).fingerName } ?: "their finger"
    }
}
