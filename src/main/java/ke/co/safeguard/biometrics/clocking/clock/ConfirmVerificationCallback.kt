package ke.co.safeguard.biometrics.clocking.clock

import ke.co.safeguard.biometrics.common.profile.SyncData

import kotlin.jvm.internal.Ref

/**
 * Handles the result of the supervisor verification
 */
class ConfirmVerificationCallback(
    private val activity: ClockActivity,
    private val syncData: Ref.ObjectRef<SyncData>,
    private val onVerified: (Boolean, String?) -> Unit
) : (String?, String?) -> Unit {

    /**
     * Clears the activity's callback first so that a later result cannot reach this instance.
     */
    override fun invoke(template: String?, errorMessage: String?) {
        activity.supervisorCallback = null
        // A null template is stored as empty text, and a blank template counts as failed.
        syncData.element = syncData.element.copy(template = template ?: "")
        if (template.isNullOrBlank()) {
            onVerified(false, errorMessage ?: "Verification failed")
        } else {
            onVerified(true, null)
        }
    }

}
