/*
 * Names the three enrollment stages: not started, finger scanning and NFC scanning.
 */
package ke.co.safeguard.biometrics.clocking.enroll

enum class EnrollState {
    NOT_STARTED,
    FINGER_SCANNING,
    NFC_SCANNING,
}
