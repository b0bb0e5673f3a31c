package ke.co.safeguard.biometrics.clocking.clock

import cn.pedant.SweetAlert.SweetAlertDialog

/**
 * Matches syncProgressDismiss2 and is used on the offline path.
 */
internal fun syncProgressDismiss4(progressDialog: SweetAlertDialog) {
    progressDialog.dismissWithAnimation()
}
