package ke.co.safeguard.biometrics.clocking.clock

import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.utils.autoDismiss
import java.util.concurrent.TimeUnit

/**
 * Shown when clocking data is stored locally instead of sent, so the person still sees a success
 * result.
 */
internal fun ClockActivity.offlineSavedDialog(syncData: SyncData) {
    createDialog(
        SweetAlertDialog.SUCCESS_TYPE,
        "Clocked ${syncData.direction}",
        "Clocking data has been saved offline and will be synced later",
    ).hideConfirmButton()
        .autoDismiss(2, TimeUnit.SECONDS, lifecycleScope) {
            resetState()
        }
        .show()
}
