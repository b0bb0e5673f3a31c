package ke.co.safeguard.biometrics.common.profile

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.http.ServiceResponse
import ke.co.safeguard.biometrics.utils.toErrorString

/**
 * Profiles of the logged-in site: downloaded from the server, kept in the local store.
 */
class ProfileRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val dao: ProfileDao,
    private val client: ProfileClient
) {
    /**
     * Read from preferences on every use, so a changed instance name applies to the next call. A
     * missing value becomes an empty string.
     */
    private val instanceName get() = sharedPreferences.getString("instance-name", "") ?: ""

    suspend fun count(): Int = dao.count()

    suspend fun deleteAll() = dao.deleteAll()

    suspend fun listAll(): LiveData<List<Profile>> = dao.listAll()

    suspend fun findBySerial(serial: String): Profile? = dao.findBySerial(serial)

    suspend fun findByIdOrPhoneNumber(idOrPhoneNumber: String): Profile? =
        dao.findByIdOrPhoneNumber(idOrPhoneNumber)

    suspend fun updateShiftId(id: Long, shiftId: String?) = dao.updateShiftId(id, shiftId)

    /** Replaces the stored profiles with the site's profiles from the server. */
    suspend fun loadAll() {
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        // A successful response with no data is passed on as an empty list. A failed response
        // throws before the store is touched.
        dao.setProfiles(client.listAll(instanceName, siteSerial).checked() ?: listOf())
    }

    /** Sends a clocking or enrollment record; returns the id the server gave it. */
    suspend fun update(syncData: SyncData): String? =
        client.update(instanceName, syncData.toMap()).checked()?.get("lastinsertid")

    /** Links the card [serial] to the profile, here and on the server. */
    suspend fun updateStaffSerial(profile: Profile, serial: String, supervisorSerial: String) {
        // The server call runs first. If it throws, the local store is left as it was.
        client.updateSerial(instanceName, profile.staffId ?: "", serial, supervisorSerial).checked()
        // The clear comes before the update, so this profile still ends up holding the serial even
        // if the clear reaches it.
        dao.clearSerial(serial)
        dao.update(profile.copy(serial = serial))
    }

    /** Unlinks the card [serial] from the profile, here and on the server. */
    suspend fun dischargeStaff(profile: Profile, serial: String, supervisorSerial: String) {
        client.discharge(instanceName, profile.staffId ?: "", serial, supervisorSerial).checked()
        dao.clearSerial(serial)
    }

    /**
     * Any status other than "success" throws with the response errors. A success may still carry
     * null data, which callers must handle.
     */
    private fun <T> ServiceResponse<T>.checked(): T? {
        if (status != "success") throw ServiceException(errors.toErrorString())
        return data
    }
}
