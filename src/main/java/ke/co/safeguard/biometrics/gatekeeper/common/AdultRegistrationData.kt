/*
 * Holds an adult registration form and flattens it into a string map keyed by snake_case field
 * names, the shape taken by `GateClient`'s `@FieldMap` endpoints.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import kotlin.collections.mutableMapOf

data class AdultRegistrationData(
    val deviceId: String,
    val siteSerial: String,
    val supervisorSerial: String,
    val userType: Int,
    val staffId: String?,
    val departmentId: Int?,
    val type: Int,
    val salutation: String,
    val centerPhoto: String,
    val firstName: String,
    val middleName: String? = null,
    val lastName: String,
    val phoneNumber: String,
    val idNumber: String,
    val idFrontPhoto: String,
) {

    /**
     * Numbers are turned into strings, so a `userType` of 2 becomes "2". Nullable fields are added
     * only when non-null, so a missing value leaves its key out instead of sending an empty one.
     */
    fun toMap(): Map<String, String> {
        val map = mutableMapOf(
            "device_id" to this.deviceId,
            "site_serial" to this.siteSerial,
            "supervisor_serial" to this.supervisorSerial,
            "type" to this.type.toString(),
            "user_type" to this.userType.toString(),
            "salutation" to this.salutation,
            "first_name" to this.firstName,
            "last_name" to this.lastName,
            "center_photo" to this.centerPhoto,
            "phone_number" to this.phoneNumber,
            "id_number" to this.idNumber,
            "id_front_photo" to this.idFrontPhoto,
        )
        this.middleName?.let {
            map["middle_name"] = it

        }
        this.staffId?.let {
            map["staff_id"] = it
        }
        // The key here is "department", not "department_id", even though the property is
        // `departmentId`.
        this.departmentId?.let {
            map["department"] = it.toString()
        }
        return map
    }

}
