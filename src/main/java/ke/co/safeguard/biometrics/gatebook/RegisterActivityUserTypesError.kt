package ke.co.safeguard.biometrics.gatebook

/**
 * Marks the user type field instead of opening a dialog.
 */
internal fun RegisterActivity.showUserTypesFailed() {
    binding.editUserType.error = "Failed to load user types"
}
