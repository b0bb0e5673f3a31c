/*
 * Names the stages a registration can be in, including finger and NFC scanning.
 */
package ke.co.safeguard.biometrics.gatekeeper.register

enum class RegisterState {

    NOT_STARTED,

    FINGER_SCANNING,

    NFC_SCANNING,

    COMPLETE

}
