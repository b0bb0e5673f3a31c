/*
 * Holds optional user search keys, each defaulting to null.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

data class SearchUserParam(
    val phoneNumber: String? = null,
    val idNumber: String? = null,
    val staffId: String? = null
)
