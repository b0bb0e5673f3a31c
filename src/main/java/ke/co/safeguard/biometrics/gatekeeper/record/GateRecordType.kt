/*
 * Pairs each gate record kind with its wire string and a display title.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

enum class GateRecordType(val type: String) {
    ENTRY("entry"),
    EXIT("exit"),
    CHECKPOINT("checkpoint");

    fun title() = when (this) {
        ENTRY -> "Entry"
        EXIT -> "Exit"
        CHECKPOINT -> "Checkpoint"
    }

    companion object {
        /**
         * Unknown or null strings give null rather than throwing.
         */
        fun fromType(type: String?) = when (type) {
            ENTRY.type -> ENTRY
            EXIT.type -> EXIT
            CHECKPOINT.type -> CHECKPOINT
            else -> null
        }
    }
}
