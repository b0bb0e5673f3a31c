/*
 * Enumerates the four clocking kinds, each keyed by a string code.
 */
package ke.co.safeguard.biometrics.clocking.clock

enum class ClockType(val code: String) {
    IN("0"),
    OUT("1"),
    DUTY_OFF("2"),
    DUTY_ON("3")
}
