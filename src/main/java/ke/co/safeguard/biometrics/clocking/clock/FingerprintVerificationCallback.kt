package ke.co.safeguard.biometrics.clocking.clock

/**
 * Handles the result of the fingerprint verification
 */
class FingerprintVerificationCallback(
    private val activity: ClockActivity,
    private val onVerified: (Boolean, String?) -> Unit
) : (Boolean, String?) -> Unit {
    /**
     * Clears the activity's callback before passing the result on, so each one is handled only
     * once.
     */
    override fun invoke(verified: Boolean, errorMessage: String?) {
        activity.fingerprintCallback = null
        onVerified(verified, errorMessage)
    }
}
