package ke.co.safeguard.biometrics.clocking.clock

import com.afollestad.materialdialogs.MaterialDialog
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.databinding.DialogConfirmClockBinding
import kotlin.jvm.internal.Ref

/**
 * Dialog callback that starts verification when the dialog fires. The Ref holders share
 * verification state with other callbacks, so updates made here are seen by them.
 */
class ShiftsDialogCallback(
    private val isVerified: Ref.BooleanRef,
    private val isVerifying: Ref.BooleanRef,
    private val confirmClockBinding: DialogConfirmClockBinding,
    private val activity: ClockActivity,
    private val isPhotoVerification: Boolean,
    private val profile: Profile,
    private val enrollmentData: EnrollmentData,
    private val picture: Ref.ObjectRef<ByteArray?>,
    private val syncData: Ref.ObjectRef<SyncData?>,
) : Function1<MaterialDialog, Unit> {

    override fun invoke(materialDialog: MaterialDialog) {
        // Skips the start if a result is already in or a check is running, so repeated presses
        // never launch a second verification.
        if (!isVerified.element && !isVerifying.element) {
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

}
