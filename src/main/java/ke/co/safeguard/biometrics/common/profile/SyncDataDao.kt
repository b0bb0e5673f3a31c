package ke.co.safeguard.biometrics.common.profile

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.LocalDateTime

@Dao
interface SyncDataDao {
    /**
     * Rows still waiting for upload, including ones that failed before and were set back to
     * unsynced.
     */
    @Query("SELECT * FROM sync_data WHERE isSynced = 0")
    suspend fun getUnSynced(): List<SyncData>

    /**
     * Emits a new count whenever sync_data changes; rows with a null type are not counted.
     */
    @Query("SELECT COUNT(type) FROM sync_data WHERE isSynced = 0")
    fun countUnSynced(): LiveData<Int>

    @Query("SELECT * FROM sync_data" +
        " WHERE isSynced = 0")
    fun listUnSynced(): LiveData<List<SyncData>>

    @Query("SELECT * FROM sync_data" +
        " ORDER BY clockTime DESC")
    fun listAll(): LiveData<List<SyncData>>

    /**
     * REPLACE lets the sync loop rewrite a row's flags and error fields by inserting a copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(syncData: Array<SyncData>)

    /**
     * Rows with a null syncTime never match, so they are kept.
     */
    @Query("DELETE FROM sync_data" +
            " WHERE syncTime <= :syncTime")
    suspend fun deleteOlderThan(syncTime: LocalDateTime)
}
