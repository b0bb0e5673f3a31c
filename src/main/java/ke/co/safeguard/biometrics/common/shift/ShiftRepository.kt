/*
 * Supplies a site's shifts as observable LiveData from the local DAO, and calls the remote client
 * only when no rows exist for that site. Fetched shifts are tagged with the site serial, inserted,
 * and then re-read from the DAO, so callers always observe database rows rather than the network
 * response.
 */
package ke.co.safeguard.biometrics.common.shift

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.utils.toErrorString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShiftRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val dao: ShiftDao,
    private val client: ShiftClient
) {
    suspend fun listAll(siteSerial: String): LiveData<List<Shift>> {
        // Serve locally stored shifts when the site already has some
        val count = dao.count(siteSerial)
        if (count > 0) {
            return dao.findBySiteSerial(siteSerial)
        }

        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""

        val response = client.getShifts(instanceName, siteSerial)

        // A failed status throws before anything is inserted, so the count stays zero and the next
        // call fetches again.
        if (response.status != "success")
            throw ServiceException(response.errors.toErrorString())

        // A null data list inserts nothing and yields an empty stream.
        val shifts = (response.data ?: listOf()).map { it.copy(siteSerial = siteSerial) }

        dao.insert(*shifts.toTypedArray())
        return dao.findBySiteSerial(siteSerial)
    }

    suspend fun deleteAll(): Unit = withContext(Dispatchers.IO) {
        dao.deleteAll()
    }
}
