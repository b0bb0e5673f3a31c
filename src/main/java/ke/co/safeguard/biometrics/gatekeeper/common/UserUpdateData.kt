/*
 * Holds the fields for updating one user and flattens them into a string-keyed map with snake_case
 * keys. The four identifying fields always appear, and each optional field appears only when it is
 * non-null.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

data class UserUpdateData(
    val deviceId: String,
    val siteSerial: String,
    val supervisorSerial: String,
    val userId: Long,

    val userType: Int? = null,

    val staffId: String?,
    val departmentId: Int?,
    val type: Int? = null,
    val salutation: String? = null,
    val centerPhoto: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val idNumber: String? = null,
    val idFrontPhoto: String? = null
) {

    /**
     * Builds a new map on each call. Numbers become decimal strings, so a userId of 42 is stored
     * as "42".
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map["device_id"] = deviceId
        map["site_serial"] = siteSerial
        map["supervisor_serial"] = supervisorSerial
        map["user_id"] = userId.toString()

        // Optional fields are only sent when set
        type?.let { map["type"] = type.toString() }
        // The userType and type fields are separate and go under "user_type" and "type". A null in
        // either one leaves out only that key.
        userType?.let { map["user_type"] = userType.toString() }
        salutation?.let { map["salutation"] = salutation }
        firstName?.let { map["first_name"] = firstName }
        middleName?.let { map["middle_name"] = middleName }
        lastName?.let { map["last_name"] = lastName }

        centerPhoto?.let { map["center_photo"] = centerPhoto }

        phoneNumber?.let { map["phone_number"] = phoneNumber }
        idNumber?.let { map["id_number"] = idNumber }
        idFrontPhoto?.let { map["id_front_photo"] = idFrontPhoto }

        staffId?.let { map["staff_id"] = staffId }
        // Unlike the other keys, this one drops the property name's "Id" suffix and is sent as
        // "department".
        departmentId?.let { map["department"] = departmentId.toString() }

        return map
    }

    /**
     * Only the String identifiers are wrapped in quotes. Null optional fields print as null, and
     * photo strings print in full.
     */
    override fun toString(): String {
        return "UserUpdateData(deviceId='$deviceId', siteSerial='$siteSerial', supervisorSerial='$supervisorSerial', " +
                "userId=$userId, userType=$userType, staffId=$staffId, departmentId=$departmentId, type=$type, " +
                "salutation=$salutation, centerPhoto=$centerPhoto, firstName=$firstName, middleName=$middleName, " +
                "lastName=$lastName, phoneNumber=$phoneNumber, idNumber=$idNumber, idFrontPhoto=$idFrontPhoto)"
    }

}
