package ke.co.safeguard.biometrics.gatebook

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment

/**
 * Builds the department picker once and opens it from the department field.
 */
internal fun RegisterActivity.showStaffDepartments(
    departments: List<StaffDepartment>
) {
    binding.editStaffDepartment.error = null
    val dialog = MaterialAlertDialogBuilder(this)
        .setTitle("Select staff department")
        .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
        .setItems(departments.map { it.name }.toTypedArray()) { d, i ->
            d.dismiss()
            // Stored on the activity so it is available after the dialog closes.
            department = departments[i]
            binding.editStaffDepartment.setText(department?.name ?: "")

        }
    binding.editUserType.isEnabled = true
    binding.editUserType.isClickable = true
    binding.editStaffDepartment.setOnClickListener { dialog.show() }
}
