/*
 * Reads and writes gate records in Room, scoped by site serial except for the two deletes.
 * LiveData queries re-emit whenever the table changes, while the suspend queries return a single
 * snapshot.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDateTime

@Dao
interface GateRecordDao {
    @Query("select * from gatekeeper_records where siteSerial = :siteSerial order by createdAt ASC")
    fun listAll(siteSerial: String): LiveData<List<GateRecord>>

    /**
     * Only rows whose synced is exactly 0 match, so rows with a null synced value are left out
     * here and in the other unsynced queries.
     */
    @Query("select * from gatekeeper_records where synced = 0 and siteSerial = :siteSerial order by createdAt ASC")
    fun listUnSynced(siteSerial: String): LiveData<List<GateRecord>>

    @Query("select count(id) from gatekeeper_records where synced = 0 and siteSerial = :siteSerial")
    suspend fun countUnSynced(siteSerial: String): Int

    @Query("select * from gatekeeper_records where siteSerial = :siteSerial order by createdAt ASC")
    suspend fun getAll(siteSerial: String): MutableList<GateRecord>

    @Query("select * from gatekeeper_records where synced = 0 and siteSerial = :siteSerial order by createdAt ASC")
    suspend fun getUnSynced(siteSerial: String): MutableList<GateRecord>

    /**
     * With REPLACE, a record whose id is 0 gets a fresh key, while a nonzero id already in the
     * table overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(records: List<GateRecord>)

    /**
     * Matches by primary key, so an id that is not in the table changes nothing.
     */
    @Update
    suspend fun update(record: GateRecord)

    @Query("select count(id) from gatekeeper_records where siteSerial = :siteSerial")
    suspend fun count(siteSerial: String): Int

    /**
     * Purges by age across every site, not just one siteSerial.
     */
    @Query("delete from gatekeeper_records where createdAt < :cutoff")
    suspend fun deleteOlderThan(cutoff: LocalDateTime)

    /**
     * Clears every site's records, synced or not.
     */
    @Query("delete from gatekeeper_records")
    suspend fun deleteAll()
}
