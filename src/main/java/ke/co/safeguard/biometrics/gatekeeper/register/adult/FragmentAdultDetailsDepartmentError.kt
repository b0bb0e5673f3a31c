package ke.co.safeguard.biometrics.gatekeeper.register.adult

/**
 * Sets only the error; the field's enabled state is unchanged.
 */
fun FragmentAdultDetails.showStaffDepartmentLoadError() {
    binding.editStaffDepartment.error = "Failed to load staff departments"
}
