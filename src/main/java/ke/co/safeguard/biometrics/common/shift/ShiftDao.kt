/*
 * Holds the Room queries for locally cached shifts, filtered by site serial or looked up by id or
 * code. Inserts replace any row that has the same id.
 */
package ke.co.safeguard.biometrics.common.shift

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ShiftDao {
    /**
     * Returns LiveData, which Room re-emits whenever the Shift table changes, so observers see
     * later inserts and deletes.
     */
    @Query("SELECT * FROM Shift WHERE siteSerial = :siteSerial")
    fun findBySiteSerial(siteSerial: String): LiveData<List<Shift>>

    @Query("SELECT COUNT(*) FROM Shift WHERE siteSerial = :siteSerial")
    suspend fun count(siteSerial: String): Int

    @Query("SELECT * FROM Shift WHERE id = :id")
    suspend fun findById(id: String): Shift?

    @Query("SELECT * FROM Shift WHERE code = :code LIMIT 1")
    suspend fun findByCode(code: String): Shift?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg shifts: Shift)

    /**
     * Clears the shifts of every site, not only those of one site serial.
     */
    @Query("DELETE FROM Shift")
    suspend fun deleteAll()
}
