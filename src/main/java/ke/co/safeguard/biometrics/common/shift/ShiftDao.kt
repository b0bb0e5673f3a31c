package ke.co.safeguard.biometrics.common.shift

import androidx.lifecycle.LiveData

/**
 * Lookups by id or code return null when nothing matches; findBySiteSerial is observed as LiveData
 * rather than suspended.
 */
interface ShiftDao {
    fun findBySiteSerial(siteSerial: String): LiveData<List<Shift>?>

    suspend fun count(siteSerial: String): Int

    suspend fun findById(id: String): Shift?

    suspend fun findByCode(code: String): Shift?

    suspend fun insert(vararg shifts: Shift)

    /**
     * Clears every shift, not just one site's.
     */
    suspend fun deleteAll()
}
