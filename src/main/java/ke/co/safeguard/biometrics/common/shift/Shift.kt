/*
 * Describes a shift that is stored as a Room row and exchanged as JSON, with the server's keys
 * mapped onto Kotlin property names.
 */
package ke.co.safeguard.biometrics.common.shift

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Entity
@JsonClass(generateAdapter = true)
data class Shift(
    @PrimaryKey @Json(name="iid")
    val id: String,
    val name: String,
    @Json(name = "vcode")
    val code: String,
    @Json(name = "timein")
    val startTime: String,
    @Json(name = "timeout")
    val endTime: String,
    val  siteSerial: String = ""
) {
    companion object{
        /**
         * Null, blank and the literal "0" all count as no id, so only other strings pass.
         */
        fun isValidId(id: String?) = !id.isNullOrBlank() && id != "0"
    }
}
