/*
 * Describes a user type read from JSON, tying the wire names iid, vstaff_type_name and
 * user_profile_id to Kotlin properties.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IUserType(
    @Json(name = "iid") val id: Int,
    @Json(name = "vstaff_type_name") val name: String,
    @Json(name = "user_profile_id") val parentType: Int
)
