package ke.co.safeguard.biometrics.gatekeeper.common

/**
 * Example: guardians 3 and 7 send guardian_ids "3,7", and no guardians send an empty string. The
 * generated equals compares guardians by array reference, not by content.
 */
data class MinorRegistrationData(
    val deviceId: String,
    val siteSerial: String,
    val supervisorSerial: String,
    val firstName: String,
    val lastName: String,
    val guardians: LongArray
) {
    /**
     * Form body for GateClient.registerMinor; the guardian ids go in one field, comma separated.
     */
    fun toMap(): Map<String, String> = mapOf(
        "device_id" to deviceId,
        "site_serial" to siteSerial,
        "supervisor_serial" to supervisorSerial,
        "first_name" to firstName,
        "last_name" to lastName,
        "guardian_ids" to guardians.joinToString(",")
    )
}
