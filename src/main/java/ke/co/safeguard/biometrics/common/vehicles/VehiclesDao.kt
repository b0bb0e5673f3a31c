/*
 * Suspend Room queries over the vehicle table: all rows, a row count, distinct makes sorted by
 * name, and the sorted models of one make. A make that is not in the table gives an empty list.
 */
package ke.co.safeguard.biometrics.common.vehicles

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class VehiclesDao {
    @Query("SELECT * FROM vehicle")
    abstract suspend fun getVehicles(): List<Vehicle>

    @Query("select count(*) from vehicle")
    abstract suspend fun count(): Int

    @Query("select distinct make from vehicle order by make")
    abstract suspend fun getMakes(): List<String>

    @Query("select model from vehicle where make = :make order by model")
    abstract suspend fun getModelsByMake(make: String): List<String>
}
