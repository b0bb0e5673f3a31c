/*
 * Room table row for one gate event at a site: who passed, with which card, when, and whether it
 * has been uploaded.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * The id starts at 0 so Room assigns the key on insert. A null synced value is skipped by the
 * DAO's synced = 0 filters.
 */
@Entity(tableName = "gatekeeper_records")
data class GateRecord(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val deviceId: String,
    val siteSerial: String,
    val userId: Long,
    val cardSerial: String,
    val type: GateRecordType,
    val createdAt: LocalDateTime,
    val synced: Boolean? = false,
    val destination: String? = null,
    val temperature: Float? = null,
    val lastErrorMessage: String? = null,
    val authorizerId: Long? = null,
    val authorizerCardSerial: String? = null,
    val isEmergency: Boolean = false,
    val transportMode: TransportMode? = null,
    val plateNumber: String? = null,
    val passengersCount: Int? = null
)
