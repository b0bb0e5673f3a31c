/*
 * Holds the photo URL read from a JSON object's "photo" field.
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoUploadResult(
    @Json(name = "photo") val photoURL: String
)
