package ke.co.safeguard.biometrics.clocking.clock

import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.utils.autoDismiss
import java.util.concurrent.TimeUnit

/**
 * The message may be null when a ServiceException carries none.
 */
internal fun ClockActivity.onDiscoveredErrorDialog(message: String?) {
    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
        .hideConfirmButton()
        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
            resetState()
        }
        .show()
}
