/*
 * Turns clock types into display labels and parses stored string codes back into types.
 */
package ke.co.safeguard.biometrics.clocking.clock

fun ClockType.title(): String {
    return when (this) {
        ClockType.IN -> "Clocking IN"
        ClockType.OUT -> "Clocking OUT"
        ClockType.DUTY_OFF -> "Duty OFF"
        ClockType.DUTY_ON -> "Duty ON"
    }
}

/**
 * Gives shorter uppercase labels than title(), so IN shows as ENTRY.
 */
fun ClockType.bannerTitle(): String {
    return when (this) {
        ClockType.IN -> "ENTRY"
        ClockType.OUT -> "EXIT"
        ClockType.DUTY_OFF -> "DUTY OFF"
        ClockType.DUTY_ON -> "DUTY ON"
    }
}

/**
 * Checks code against each type's code in turn. A null or unmatched code falls back to
 * defaultType, so from("7") returns IN.
 */
fun from(code: String?, defaultType: ClockType = ClockType.IN): ClockType {
    var type = defaultType
    if (code == ClockType.IN.code) {
        type = ClockType.IN
    } else if (code == ClockType.OUT.code) {
        type = ClockType.OUT
    } else if (code == ClockType.DUTY_OFF.code) {
        type = ClockType.DUTY_OFF
    } else if (code == ClockType.DUTY_ON.code) {
        type = ClockType.DUTY_ON
    }
    return type
}
