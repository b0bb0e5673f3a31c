/*
 * Room entity stored in table sync_data that Moshi also converts to and from JSON. Each row holds
 * one clock record for a staff member and device, along with its sync state.
 */
package ke.co.safeguard.biometrics.common.profile

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import java.time.LocalDateTime

@Entity(tableName = "sync_data")
data class SyncData(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,

    @Json(name = "staff_id")
    val staffId: String,

    @Json(name = "serial")
    val serial: String,

    @Json(name = "deviceuid")
    val deviceId: String,

    @Json(name = "supervisor_serial")
    val supervisorSerial: String,

    @Json(name = "site_serial")
    val siteSerial: String,

    @Json(name = "shift_id")
    val shiftId: String = "",

    val type: String,

    val direction: String = " ",

    val latitude: String = " ",

    val longitude: String = " ",

    val clockTime: LocalDateTime,

    val syncTime: LocalDateTime? = null,

    @Json(name = "errors")
    val errorsCount: Int = 0,

    val lastErrorMessage: String = "",

    val imageData: String = "",

    val isSynced: Boolean = false
)
