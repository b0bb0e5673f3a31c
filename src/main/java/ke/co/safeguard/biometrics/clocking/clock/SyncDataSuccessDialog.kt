package ke.co.safeguard.biometrics.clocking.clock

import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.utils.autoDismiss
import java.util.concurrent.TimeUnit

/**
 * Shown after a clocking is synced online. The direction text is used unchanged in both the title
 * and the message.
 */
internal fun ClockActivity.syncDataSuccessDialog(syncData: SyncData, profile: Profile) {
    createDialog(
        SweetAlertDialog.SUCCESS_TYPE,
        "Clocked ${syncData.direction}",
        "${profile.name} clocked ${syncData.direction}",
    ).hideConfirmButton()
        .autoDismiss(1, TimeUnit.SECONDS, lifecycleScope) {
            resetState()
        }
        .show()
}
