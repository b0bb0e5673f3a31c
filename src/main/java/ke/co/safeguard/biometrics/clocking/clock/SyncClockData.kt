package ke.co.safeguard.biometrics.clocking.clock

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import cn.pedant.SweetAlert.SweetAlertDialog

import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.utils.DateUtils
import ke.co.safeguard.biometrics.utils.writeToFile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Saves the clocking data and schedules it for syncing
 */

suspend fun ClockActivity.syncClockData(
    syncData: SyncData, profile: Profile,
    picture: ByteArray?, progressDialog: SweetAlertDialog
) {
    val thePicture: ByteArray?
    val nameGenerated = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
    // The name joins the device id, the cleaned profile id and a timestamp to the second, so two
    // clockings by one profile in the same second get the same name.
    val imageName = "${syncData.deviceId}_${DateUtils.cleanId(profile.id.toString())}_${nameGenerated}.jpg"
    val theSyncData: SyncData
    // The saved record points at the image name only when a picture was taken; otherwise imageData
    // stays as passed in.
    if (picture != null) {
        theSyncData = syncData.copy(imageData = imageName)
        thePicture = picture
    } else {
        theSyncData = syncData
        thePicture = null
    }
    if (thePicture != null && syncData.imageData.isNotEmpty()) {
        try {
            // Create the pictures directory if it does not exist
            val pictureDirectory = File(filesDir, "clocking_pictures")
            if (!pictureDirectory.exists()) {
                pictureDirectory.mkdirs()
            }
            // Create the file
            val imageFile = File(pictureDirectory, syncData.imageData)
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            thePicture.writeToFile(imageFile)
        } catch (e: Exception) {
            // A failure to store the picture is only logged; the record is still saved and its
            // sync still scheduled.
            Timber.e(e)
        }
    }
    try {
        // The profile's shift is updated before the record is inserted, so if the insert fails the
        // profile keeps the new shift.
        profileRepository.updateShiftId(profile.id, theSyncData.shiftId)
        syncDataDao.insert(theSyncData)
        val tag = "sync-clock-data-${syncData.clockTime}"
        val workRequest = OneTimeWorkRequestBuilder<SyncClockDataWorker>()
            .addTag(tag)
            .build()
        // The work is unique per clock time, and REPLACE cancels a pending request with the same
        // clock time in favour of this one.
        WorkManager.getInstance(applicationContext)
            .beginUniqueWork(
                tag,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
            .enqueue()
        withContext(Dispatchers.Main) {
            notifySyncSuccess(theSyncData, profile)
        }
    } catch (e: Exception) {
        Timber.e(e)
        withContext(Dispatchers.Main) {
            showSyncError(progressDialog)
        }
        // Nested so that a failure while recording the error is logged and cannot stop the
        // progress dialog from being hidden.
        try {
            // The record is inserted again with one more error counted.
            val failedSyncData = theSyncData.copy(
                errorsCount = theSyncData.errorsCount + 1,
                errorMessage = "Failed to sync clocking data"
            )
            syncDataDao.insert(failedSyncData)
            withContext(Dispatchers.Main) {
                notifySyncFailure(theSyncData)
            }
        } catch (ie: Exception) {
            Timber.e(ie)
        }
    } finally {
        // Runs on every path, so the progress dialog is always hidden.
        withContext(Dispatchers.Main) {
            hideProgress(progressDialog)
        }
    }
}
