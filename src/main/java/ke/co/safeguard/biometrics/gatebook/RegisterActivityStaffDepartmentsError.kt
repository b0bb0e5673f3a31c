package ke.co.safeguard.biometrics.gatebook

/**
 * Marks the department field instead of opening a dialog.
 */
internal fun RegisterActivity.showStaffDepartmentsFailed() {
    binding.editStaffDepartment.error = "Failed to load staff departments"
}
