package ke.co.safeguard.biometrics.common.http

import com.squareup.moshi.JsonClass

/**
 * The envelope of every server answer: status is "success" when the request was accepted.
 */
@JsonClass(generateAdapter = true)
data class ServiceResponse<T>(
    val status: String,
    val errors: Array<String>?,
    val data: T?
)
