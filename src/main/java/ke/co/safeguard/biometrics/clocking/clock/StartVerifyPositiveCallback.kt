package ke.co.safeguard.biometrics.clocking.clock

import android.widget.Toast

import com.afollestad.materialdialogs.MaterialDialog

import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.shift.Shift
import ke.co.safeguard.biometrics.databinding.DialogConfirmClockBinding

import kotlin.jvm.internal.Ref

/**
 * Takes Ref holders so that it reads the shift, verification state and picture current when the
 * button is pressed, not when the dialog was built.
 */
class StartVerifyPositiveCallback(
    private val syncData: Ref.ObjectRef<SyncData>,
    private val activity: ClockActivity,
    private val confirmClockBinding: DialogConfirmClockBinding,
    private val isVerified: Ref.BooleanRef,
    private val profile: Profile,
    private val picture: Ref.ObjectRef<ByteArray?>
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        // Stops before the verification check, so a missing shift is reported even after a
        // successful verification.
        if (!Shift.isValidId(syncData.element.shiftId)) {
            Toast.makeText(activity, "Select a shift", Toast.LENGTH_LONG).show()
            confirmClockBinding.btnChangeShift.error = "Select a shift"
            return
        }
        if (isVerified.element) {
            dialog.dismiss()
            // The dialog closes only when a valid shift is set and verification has passed.
            activity.startSyncData(profile, syncData.element, picture.element)
        } else
            Toast.makeText(activity, "Not verified", Toast.LENGTH_SHORT).show()
    }

}
