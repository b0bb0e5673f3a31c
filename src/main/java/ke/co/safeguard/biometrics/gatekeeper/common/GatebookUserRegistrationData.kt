/*
 * Holds the details of a gatebook user registration and flattens them into a string map keyed by
 * snake_case names, with type and userType turned into decimal strings.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

data class GatebookUserRegistrationData(
    val deviceId: String,
    val siteSerial: String,
    val supervisorSerial: String,
    val type: Int,
    val userType: Int,
    val staffId: String?,
    val departmentId: Int?,
    val firstName: String,
    val lastName: String,
    val personPhoto: String?,
    val phoneNumber: String,
    val idNumber: String,
    val idPhoto: String?
) {
    fun toMap(): Map<String, String> {
        val map = mutableMapOf(
            "device_id" to deviceId,
            "site_serial" to siteSerial,
            "supervisor_serial" to supervisorSerial,
            "type" to type.toString(),
            "user_type" to userType.toString(),
            "first_name" to firstName,
            "last_name" to lastName,
            "phone_number" to phoneNumber,
            "id_number" to idNumber
        )
        // The two photos, staffId and departmentId add a key only when non-null, so a missing
        // value drops its key; departmentId is stored under "department", so 12 becomes "12".
        personPhoto?.let { map["person_photo"] = it }
        idPhoto?.let { map["id_photo"] = it }
        staffId?.let { map["staff_id"] = it }
        departmentId?.let { map["department"] = it.toString() }
        return map
    }
}
