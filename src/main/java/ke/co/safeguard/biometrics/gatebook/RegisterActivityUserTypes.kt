package ke.co.safeguard.biometrics.gatebook

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType
import ke.co.safeguard.biometrics.gatekeeper.common.UserType

/**
 * Shows the loaded types in a picker opened by tapping the user type field; staff-only fields
 * follow the chosen type.
 */
internal fun RegisterActivity.showUserTypes(
    userTypes: List<IUserType>
) {
    // Clears any earlier load-failure message once types arrive.
    binding.editUserType.error = null
    val dialog = MaterialAlertDialogBuilder(this)
        .setTitle("Select adult type")
        .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
        .setItems(userTypes.map { it.name }.toTypedArray()) { d, i ->
            d.dismiss()
            userType = userTypes[i]
            binding.editUserType.setText(userType?.name ?: "")
            // Staff ID and department fields appear only when the chosen type's parent is the
            // staff type, and hide again otherwise.
            arrayOf(
                binding.labelStaffId,
                binding.editStaffId,
                binding.labelStaffDepartment,
                binding.editStaffDepartment
            ).toList().forEach { r ->
                r.visibility = if (userType?.parentType == UserType.STAFF.id) View.VISIBLE else View.GONE
            }

        }
    binding.editUserType.isEnabled = true
    binding.editUserType.isClickable = true
    // The dialog is built once, so later taps reuse this list until the function is called again.
    binding.editUserType.setOnClickListener { dialog.show() }
}
