/*
 * Pushes locally stored clocking records to the server and tracks their sync state in the local
 * table. syncAll reads the unsynced rows and starts one async job per row on the IO dispatcher.
 * Each job marks its row synced, calls sync, and then rewrites the row with either a fresh sync
 * time or a higher error count. sync posts the record's fields and, when the record names a
 * picture file, uploads that picture against the insert id the server returned. The other methods
 * pass straight through to the DAO.
 */
package ke.co.safeguard.biometrics.common.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.time.LocalDateTime
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.shift.ShiftClient
import ke.co.safeguard.biometrics.utils.asByteArray
import ke.co.safeguard.biometrics.utils.toErrorString
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

class SyncRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPreferences: SharedPreferences,
        val dao: SyncDataDao,
        private val client: ProfileClient,
        private val shiftClient: ShiftClient,
) {
    suspend fun deleteOlderThan(syncTime: LocalDateTime) = dao.deleteOlderThan(syncTime)

    suspend fun countUnSynced(): LiveData<Int> = dao.countUnSynced()

    suspend fun getUnSynced(): List<SyncData> = dao.getUnSynced()

    suspend fun listUnSynced(): LiveData<List<SyncData>> = dao.listUnSynced()

    suspend fun listAll(): LiveData<List<SyncData>> = dao.listAll()

    /**
     * withContext returns only after every async child finishes, so the returned Deferreds are
     * already complete and awaiting them just reads each row's result; no unsynced rows gives an
     * empty list.
     */
    suspend fun syncAll(): List<Deferred<Boolean>> = withContext(Dispatchers.IO) {
        val unSynced = dao.getUnSynced()
        unSynced.map { e ->
            async {
                try {
                    // Flagging the row synced first takes it out of getUnSynced and the unsynced
                    // counts while its upload runs.
                    dao.insert(arrayOf(e.copy(isSynced = true)))
                    sync(e)
                    // Success clears the error count and message left by earlier failed attempts,
                    // and stores the sync time that the purge of old records goes by.
                    dao.insert(arrayOf(e.copy(errorsCount = 0, lastErrorMessage = "", isSynced = true, syncTime = LocalDateTime.now())))
                    true
                } catch (ex: Exception) {
                    Timber.e(ex, "Error syncing clocking data")
                    val message = ex.message ?: "Error syncing clocking data"
                    // The count comes from the row read at the start, so a row with 2 earlier
                    // failures is stored with 3; isSynced = false puts it back into the next run.
                    dao.insert(arrayOf(e.copy(errorsCount = e.errorsCount + 1, lastErrorMessage = message, isSynced = false)))
                    false
                }
            }
        }
    }

    /**
     * Any non-success response or missing picture throws, which syncAll records as a failed
     * attempt.
     */
    suspend fun sync(syncData: SyncData) {
        val filesDir = context.filesDir
        // A missing preference sends an empty instance name.
        val instance = sharedPreferences.getString("instance-name", "") ?: ""
        val postData = syncData.toMap()
        val response = client.update(instance, postData)
        if (response.status != "success") {
            throw ServiceException(response.errors.toErrorString())
        }
        // Records without a picture file name are done once the post succeeds.
        if (syncData.imageData.isEmpty()) return
        val insertId = response.data?.get("lastinsertid")
        // The picture upload is tied to the clocking through this id, so without it the picture
        // cannot be sent.
        if (insertId.isNullOrEmpty()) {
            throw ServiceException("failed to clock")
        }

        // Then upload the picture using the shift client
        val externalDir = File(filesDir, "clocking_pictures")
        val imageFile = File(externalDir, syncData.imageData)

        if (!externalDir.exists() || !imageFile.exists()) {
            throw ServiceException("clocking photo not found")
        }

        val requestFile =
            RequestBody.create(
                "image/jpeg".toMediaTypeOrNull(),
                imageFile.asByteArray()
            )

        val body =
            MultipartBody.Part.createFormData("upload", syncData.imageData, requestFile)
        val clockingId = RequestBody.create(MultipartBody.FORM, insertId)

        val shiftClockResponse = shiftClient.uploadClockingPicture(instance, clockingId, body)
        if (shiftClockResponse.status != "success") {
            throw ServiceException(shiftClockResponse.errors.toErrorString())
        }
        // The local picture is removed only after both requests succeed, so a failed upload keeps
        // the file for a retry.
        imageFile.delete()
    }
}
