package ke.co.safeguard.biometrics.gatekeeper.register.adult

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment

/**
 * The error is cleared before building the dialog, so a previous load failure disappears once
 * departments arrive.
 */
fun FragmentAdultDetails.showStaffDepartmentPicker(departments: List<StaffDepartment>) {
    binding.editStaffDepartment.error = null
    val dialog = MaterialAlertDialogBuilder(
        requireContext()
    ).setTitle("Select staff department").setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        .setItems(departments.map {
            it.name
        }.toTypedArray()) { d, pos ->
            d.dismiss()
            this.department = departments[pos]
            // Falls back to an empty field if department is null.
            binding.editStaffDepartment.setText(department?.name ?: "")
        }
    binding.editStaffDepartment.isEnabled = true
    binding.editStaffDepartment.isClickable = true
    binding.editStaffDepartment.setOnClickListener {
        dialog.show()
    }
}
