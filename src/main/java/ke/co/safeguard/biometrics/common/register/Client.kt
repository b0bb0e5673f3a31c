/*
 * Moshi adapter-backed holder for one id, read from and written to the JSON field "iid".
 */
package ke.co.safeguard.biometrics.common.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Client(
    @Json(name = "iid") val id: String
)
