/*
 * Room row for one make and model; the composite key stores each pair once.
 */
package ke.co.safeguard.biometrics.common.vehicles

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["make", "model"])
data class Vehicle(
    @ColumnInfo("make") val make: String,
    @ColumnInfo("model") val model: String
)
