package ke.co.safeguard.biometrics.clocking.clock

import cn.pedant.SweetAlert.SweetAlertDialog

/**
 * Closes the progress dialog with its animation before a result dialog is shown.
 */
internal fun syncProgressDismiss2(progressDialog: SweetAlertDialog) {
    progressDialog.dismissWithAnimation()
}
