package ke.co.safeguard.biometrics.gatebook

import android.content.Intent
import cn.pedant.SweetAlert.SweetAlertDialog
import androidx.lifecycle.lifecycleScope
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import java.util.concurrent.TimeUnit

/**
 * Shows a success alert, then opens enrollment for the new profile after three seconds.
 */
internal fun RegisterActivity.showRegistrationSuccess(
    user: Profile,
    supervisorSerial: String?
) {
    // Stops profile updates so they cannot change the screen once registration is done.
    profilesLiveData?.removeObservers(this)
    createDialog(SweetAlertDialog.SUCCESS_TYPE, "Registration successful")
        .cancelable(false)
        .hideConfirmButton()
        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
            // The result returns with request code 2; enrollment is allowed to stay incomplete.
            startActivityForResult(Intent(this, GateEnrollActivity::class.java).apply {
                putExtra("user", user)
                putExtra("supervisor-serial", supervisorSerial)
                putExtra("allow-incomplete", true)
            }, 2)
        }.show()
}
