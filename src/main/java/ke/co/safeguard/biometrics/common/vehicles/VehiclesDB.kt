/*
 * Room database with only the vehicle table at schema version 1; schema export is disabled.
 */
package ke.co.safeguard.biometrics.common.vehicles

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [Vehicle::class],
    version = 1,
    exportSchema = false,
)
abstract class VehiclesDB : RoomDatabase() {
    abstract fun vehiclesDao(): VehiclesDao

}
