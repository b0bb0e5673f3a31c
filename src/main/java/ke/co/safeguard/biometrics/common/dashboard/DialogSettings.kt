/*
 * Shows a bottom-sheet settings dialog with one switch tied to a stored boolean flag. When the
 * dialog is created, the switch is loaded from the injected SharedPreferences. Cancel reloads the
 * stored value and Save writes the switch state back under the same key. The binding is inflated
 * inside onCreateDialog, so it exists only after that call.
 */
package ke.co.safeguard.biometrics.common.dashboard

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.databinding.DialogSettingsBinding

@AndroidEntryPoint
class DialogSettings : Hilt_DialogSettings() {

    private lateinit var binding: DialogSettingsBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    companion object {
        /**
         * Key of the flag read into and saved from the switch; a missing entry reads as false.
         */
        const val DISABLE_BIOMETRIC: String = "disable_biometric"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DialogSettingsBinding.inflate(LayoutInflater.from(requireContext()))

        binding.biometricSwitch.isChecked =
            sharedPreferences.getBoolean(DISABLE_BIOMETRIC, false)

        return MaterialDialog(requireContext(), BottomSheet()).show {
            title(text = "Settings")
            customView(view = binding.root)
            negativeButton(text = "Cancel") {
                // Discard unsaved changes by restoring the stored value
                binding.biometricSwitch.isChecked =
                    sharedPreferences.getBoolean(DISABLE_BIOMETRIC, false)
                it.dismiss()
            }
            positiveButton(text = "Save") {
                // apply() writes in the background, so the dialog closes without waiting for
                // storage.
                sharedPreferences.edit()
                    .putBoolean(DISABLE_BIOMETRIC, binding.biometricSwitch.isChecked).apply()
                it.dismiss()
            }
        }
    }
}
