package ke.co.safeguard.biometrics.clocking.clock

import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.databinding.DialogConfirmClockBinding
import kotlin.jvm.internal.Ref

/**
 * Receives the verification result. It records the state, refreshes the confirm view, and on
 * failure offers a retry and an error dialog.
 */
class StartVerificationCallback(
    private val isVerifying: Ref.BooleanRef,
    private val isVerified: Ref.BooleanRef,
    private val confirmClockBinding: DialogConfirmClockBinding,
    private val activity: ClockActivity,
    private val isPhotoVerification: Boolean,
    private val profile: Profile,
    private val enrollmentData: EnrollmentData,
    private val picture: Ref.ObjectRef<ByteArray?>,
    private val syncData: Ref.ObjectRef<SyncData?>,
) : (Boolean, String) -> Unit {

    override fun invoke(verified: Boolean, errorMessage: String) {
        // Clear the running flag before anything else so a later retry or dialog press is not
        // blocked by a stale "verifying" state.
        isVerifying.element = false
        isVerified.element = verified

        confirmClockBinding.updateUI(
            isPhotoVerification = isPhotoVerification,
            profile = profile,
            activity = activity,
            enrollmentData = enrollmentData,
            verified = verified,
        )

        // Only a failed check gets a retry handler and the error dialog. On success nothing more
        // happens here.
        if (!verified) {
            with(confirmClockBinding.btnRetry) {
                setOnClickListener {
                    // Disable the button at once so repeated taps during the new attempt cannot
                    // start parallel verifications.
                    isEnabled = false
                    startVerification(
                        isVerifying = isVerifying,
                        isVerified = isVerified,
                        confirmClockBinding = confirmClockBinding,
                        activity = activity,
                        isPhotoVerification = isPhotoVerification,
                        profile = profile,
                        enrollmentData = enrollmentData,
                        picture = picture,
                        syncData = syncData,
                    )
                }
            }

            activity.createDialog(
                SweetAlertDialog.ERROR_TYPE,
                "Failed",
                errorMessage
            )
                .setConfirmButton("Close") { dialog ->
                    dialog.dismissWithAnimation()
                    // Closing the error dialog resets the activity's state as well as dismissing
                    // the dialog.
                    activity.resetState()
                }
                .show()
        }
    }
}
