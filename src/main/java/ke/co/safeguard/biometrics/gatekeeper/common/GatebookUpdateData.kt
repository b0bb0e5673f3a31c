/*
 * Holds the fields of a gatebook update and flattens them into a string map keyed by snake_case
 * names, with userId turned into its decimal string.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

data class GatebookUpdateData(
    val deviceId: String,
    val siteSerial: String,
    val supervisorSerial: String,
    val userId: Long,
    val staffId: String?,
    val departmentId: Int?,
    val salutation: String,
    val centerPhoto: String,
    val idFrontPhoto: String
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf(
            "device_id" to deviceId,
            "site_serial" to siteSerial,
            "supervisor_serial" to supervisorSerial,
            "user_id" to userId.toString(),
            "salutation" to salutation,
            "center_photo" to centerPhoto,
            "id_front_photo" to idFrontPhoto
        )
        // The optional fields add a key only when non-null, so a null value drops its key instead
        // of sending an empty one; departmentId goes under "department", so 7 becomes "7".
        staffId?.let { map["staff_id"] = it }
        departmentId?.let { map["department"] = it.toString() }
        return map
    }
}
