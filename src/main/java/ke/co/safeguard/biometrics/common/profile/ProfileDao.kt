/*
 * Room data access for the profile table, covering lookups, targeted updates, full replacement and
 * a live sorted list. findByIdOrPhoneNumber compares one string with id, phoneNumber and idNumber
 * and returns the first match. setProfiles depends on deleteAll and then insert running inside its
 * transaction.
 */
package ke.co.safeguard.biometrics.common.profile

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class ProfileDao {

    @Query("SELECT * FROM profile WHERE id = :id")
    abstract suspend fun findById(id: Long): Profile?

    @Query("SELECT * FROM profile WHERE :idOrPhoneNumber IN (id, phoneNumber, idNumber) LIMIT 1")
    abstract suspend fun findByIdOrPhoneNumber(idOrPhoneNumber: String): Profile?

    @Query("SELECT * FROM profile WHERE staffId = :staffId LIMIT 1")
    abstract suspend fun findByStaffId(staffId: String): Profile?

    @Query("SELECT * FROM profile WHERE serial = :serial LIMIT 1")
    abstract suspend fun findBySerial(serial: String): Profile?

    @Query("UPDATE profile SET serial = null WHERE serial = :serial")
    abstract suspend fun clearSerial(serial: String)

    @Query("SELECT COUNT(*) FROM profile")
    abstract suspend fun count(): Int

    /**
     * REPLACE removes any row with a clashing key before inserting, so if data repeats a key, the
     * later element is the one kept.
     */
    @Insert(onConflict = REPLACE)
    abstract suspend fun insert(data: List<Profile>)

    @Update
    abstract suspend fun update(vararg profile: Profile)

    @Query("UPDATE profile SET shiftId = :shiftId WHERE id = :id")
    abstract suspend fun updateShiftId(id: Long, shiftId: String?)

    @Query("DELETE FROM profile")
    abstract suspend fun deleteAll()

    /**
     * Replaces all stored profiles with [data], in one transaction, so a failed insert keeps the old
     * rows.
     */
    @Transaction
    open suspend fun setProfiles(data: List<Profile>) {
        // If data is empty, the table is left empty once the transaction commits.
        deleteAll()
        insert(data)
    }

    /**
     * Room re-runs this query and emits a new list whenever the profile table changes.
     */
    @Query("SELECT * FROM profile ORDER BY name, firstName")
    abstract fun listAll(): LiveData<List<Profile>>
}
