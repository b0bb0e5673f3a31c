/*
 * Shows stored clocking records that still need sending and uploads them to the server, each in
 * its own coroutine. Records reach postSyncData in two ways: from syncUnSynced, which runs on
 * create and from the sync menu item, and from a tap on a list row. Each upload sends the record
 * through profileRepository. If the record names a photo, the photo is then uploaded with the
 * returned id. Every state change is written back through updateSyncData. The list itself is
 * redrawn from SyncViewModel's data, and the shared syncing set keeps each uid to one upload at a
 * time.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.time.LocalDateTime
import java.util.Collections
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.ProfileDao
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.profile.SyncDataDao
import ke.co.safeguard.biometrics.common.profile.SyncViewModel
import ke.co.safeguard.biometrics.common.shift.ShiftClient
import ke.co.safeguard.biometrics.databinding.ActivityPendingSyncDataBinding
import ke.co.safeguard.biometrics.utils.asByteArray
import ke.co.safeguard.biometrics.utils.toErrorString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import timber.log.Timber

@AndroidEntryPoint
class PendingSyncDataActivity : Hilt_PendingSyncDataActivity() {
    private lateinit var binding: ActivityPendingSyncDataBinding

    @Inject
    lateinit var profileDao: ProfileDao

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var shiftClient: ShiftClient

    @Inject
    lateinit var syncDataDao: SyncDataDao

    /**
     * Stays null until onCreateOptionsMenu runs, so any enable or disable from the observer before
     * that is skipped.
     */
    private var syncMenuItem: MenuItem? = null
    private val syncViewModel: SyncViewModel by viewModels()
    /**
     * Synchronized because each postSyncData call runs on its own IO coroutine, so several of them
     * can touch this set at once.
     */
    private val syncing: MutableSet<Int> = Collections.synchronizedSet(mutableSetOf())

    /**
     * Reads the lateinit binding, so calling this before onCreate has inflated it throws.
     */
    override fun getLayout() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPendingSyncDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val adapter = SyncDataAdapter(lifecycleScope, profileDao = profileDao)
        binding.pendingDataList.adapter = adapter
        // A tap resets errorsCount to 0 along with the message, so a record that reached the retry
        // cap gets tried again.
        binding.pendingDataList.setOnItemClickListener { _, _, position, _ ->
            adapter.getItem(position)?.let { postSyncData(syncData = it.copy(errorsCount = 0, lastErrorMessage = "")) }
        }

        syncViewModel.getData().observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val data = resource.data ?: listOf()
                    // A null payload is treated as an empty list, which shows the empty text,
                    // hides the list and disables the sync item.
                    binding.emptyText.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
                    binding.pendingDataList.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
                    syncMenuItem?.isEnabled = data.isNotEmpty()
                    adapter.setData(data = data)
                }
                Resource.Status.LOADING -> Timber.d("Loading un-synced data")
                Resource.Status.ERROR -> Timber.e(resource.exception)
            }
        }

        // Starts uploading at once, without waiting for the first list result.
        syncUnSynced()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pending_sync_menu, menu)
        syncMenuItem = menu.findItem(R.id.sync)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.sync -> {
                syncUnSynced()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Launches a separate job for each record and does not wait for them, so this job ends once
     * they are launched. errorsCount is kept as stored. A failure while reading the records is
     * only logged.
     */
    private fun syncUnSynced(): Job = lifecycleScope.launch(Dispatchers.IO) {
        try {
            syncDataDao.getUnSynced().forEach {
                postSyncData(syncData = it.copy(lastErrorMessage = ""))
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun postSyncData(syncData: SyncData): Job = lifecycleScope.launch(Dispatchers.IO) {
        Timber.d("Syncing data...")
        // Only the uid is tracked, so a second request for the same record is dropped while an
        // upload for it is still running; the check and the add are one step.
        if (!syncing.add(syncData.uid)) return@launch
        // Mark the record before uploading so it is not picked up again
        updateSyncData(data = syncData.copy(isSynced = true))

        try {
            // A missing instance name is sent as an empty string.
            val instanceName = sharedPreferences.getString("instance-name", "") ?: ""
            try {
                // The returned id is needed only to attach a photo. Records without imageData are
                // done once this call succeeds.
                var id = profileRepository.update(syncData = syncData.copy(syncTime = LocalDateTime.now()))
                if (syncData.imageData.isNotEmpty()) {
                    if (id.isNullOrEmpty()) {
                        throw  ServiceException("failed to clock")
                    }

                    val rid = RequestBody.create(MultipartBody.FORM, id)
                    val dir = File(filesDir, "clocking_pictures")
                    val file = File(dir, syncData.imageData)
                    // imageData holds a file name inside clocking_pictures. A missing file goes
                    // down the same error path as a server failure and counts as one error.
                    if (!dir.exists() || !file.exists()) {
                        throw  ServiceException("clocking photo not found")
                    }

                    val requestFile = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file.asByteArray())
                    val body = MultipartBody.Part.createFormData("upload", syncData.imageData, requestFile)
                    val serviceResponse = shiftClient.uploadClockingPicture(instanceName = instanceName, id = rid, picture = body)
                    when (serviceResponse.status) {
                        "success" -> file.delete()
                        else -> {
                            throw  ServiceException(serviceResponse.errors.toErrorString())
                        }
                    }
                }
                Timber.d("Data Synced")
                updateSyncData(data = syncData.copy(errorsCount = 0, lastErrorMessage = "", isSynced = true, syncTime = LocalDateTime.now()))
            } catch (ex: Exception) {
                Timber.e(ex)
                // Exceptions that are not ServiceException show a generic message, which is also
                // the text stored for that error.
                val message = if (ex is ServiceException) ex.message else "Failed to sync data"
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@PendingSyncDataActivity, message, Toast.LENGTH_SHORT).show()
                }

                // A failure, a server refusal too, puts the record back to unsynced with one more
                // error (the copy keeps the flag from the passed-in data). From the third error on
                // it stays marked synced, so it is not retried.
                if (syncData.errorsCount < 3) {
                    // Worked example: a record with errorsCount 2 fails and is stored with 3,
                    // still unsynced. Its next failure skips this write, so the synced mark made
                    // before the upload is what stays.
                    updateSyncData(
                        data = syncData.copy(
                            errorsCount = syncData.errorsCount + 1,
                            lastErrorMessage = message ?: ""
                        )
                    )
                }
            }
        } finally {
            // Runs on success and on failure, so a later tap or sync can send the same uid again.
            syncing.remove(syncData.uid)
        }
    }

    /**
     * A failed write is only logged, so postSyncData carries on as if the write had been stored.
     */
    private suspend fun updateSyncData(data: SyncData) = withContext(Dispatchers.IO) {
        try {
            syncDataDao.insert(arrayOf(data))
            Timber.d("Sync data update successful: %s", data.uid)
        } catch (ex: Exception) {
            Timber.d("Sync data update failed: %s", data.uid)
            Timber.e(ex)
        }
    }

}
