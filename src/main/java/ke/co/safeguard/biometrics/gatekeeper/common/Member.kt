/*
 * Member record: id and first name required, the other three nullable.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

data class Member(
    val id: Long,
    val firstName: String,
    val lastName: String?,
    val phoneNumber: String?,
    val idNumber: String?
)
