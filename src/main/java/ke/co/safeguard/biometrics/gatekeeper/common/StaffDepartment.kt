/*
 * Holds a staff department's id, name and a date-time, mapped from the JSON keys "iid",
 * "vstaff_department" and "ddate_time".
 */
package ke.co.safeguard.biometrics.gatekeeper.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
data class StaffDepartment(
    @Json(name = "iid") val id: Int,
    @Json(name = "vstaff_department") val name: String,
    @Json(name = "ddate_time") val createdAt: LocalDateTime
)
