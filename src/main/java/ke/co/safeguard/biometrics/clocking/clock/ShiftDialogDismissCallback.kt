package ke.co.safeguard.biometrics.clocking.clock

import com.afollestad.materialdialogs.MaterialDialog

/**
 * Shared by every shift dialog, since it holds no state.
 */
object ShiftDialogDismissCallback : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        it.dismiss()
    }

}
