package ke.co.safeguard.biometrics.gatekeeper.register.adult

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType

/**
 * Clicking the field reuses one dialog; item positions map directly into userTypes.
 */
fun FragmentAdultDetails.showUserTypePicker(userTypes: List<IUserType>) {
    binding.editUserType.isEnabled = true
    binding.editUserType.isClickable = true

    // An empty userTypes list shows a dialog with only the title and Cancel.
    val dialog = MaterialAlertDialogBuilder(
        requireContext()
    ).setTitle("Select adult type").setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        .setItems(userTypes.map {
            it.name
        }.toTypedArray()) { d, pos ->
            d.dismiss()
            setUserType(userTypes[pos])
        }
    binding.editUserType.setOnClickListener {
        dialog.show()
    }
}
