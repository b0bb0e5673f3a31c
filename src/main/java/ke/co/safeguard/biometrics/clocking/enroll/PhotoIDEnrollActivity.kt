/*
 * Enrolls a staff member's photo ID by taking a photo, writing enrollment data to an NFC card,
 * then uploading the photo and saving the sync record. onCreate checks the intent extras and
 * builds a SyncData template whose card serial starts empty. The capture button keeps the photo as
 * JPEG bytes and only then starts NFC discovery. onDiscovered adds the card serial and hands off
 * to enrollStaff, which either posts directly or first updates the profile's serial through
 * updateStaffSerial. postSyncData does network and repository work on the IO dispatcher and
 * switches to Main for dialogs; its failure paths clear the serial and restart discovery so
 * another card can be tapped.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.content.Intent
import android.content.SharedPreferences
import android.nfc.FormatException
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.log.fileLogger
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.highestResolution

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.InsufficientMemoryException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.nfc.NotWritableException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.shift.ShiftClient
import ke.co.safeguard.biometrics.databinding.ActivityPhotoIdEnrollBinding
import ke.co.safeguard.biometrics.utils.DateUtils
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.toErrorString
import ke.co.safeguard.biometrics.utils.toJpeg

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

/**
 * Implements NFCDiscoveryDelegate.Callback so card scans arrive in onDiscovered; discovery is
 * started only after a photo is taken and on the retry paths.
 */
@AndroidEntryPoint
class PhotoIDEnrollActivity : Hilt_PhotoIDEnrollActivity(), NFCDiscoveryDelegate.Callback {
    private lateinit var binding: ActivityPhotoIdEnrollBinding
    private var fotoapparat: Fotoapparat? = null
    private lateinit var profile: Profile
    private lateinit var supervisorSerial: String
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    /**
     * JPEG bytes of the captured photo; null until the first successful capture, and onDiscovered
     * ignores tags while it is null.
     */
    private var picture: ByteArray? = null
    /**
     * Template built in onCreate with an empty serial; each scan works on a copy that carries the
     * card serial, and the retry paths reset the stored serial to empty.
     */
    private var data: SyncData? = null
    private lateinit var staffId: String
    /**
     * Enrollment-stage progress dialog shown by enrollStaff; the capture dialog in onCreate is a
     * separate local variable.
     */
    private var progressDialog: SweetAlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var shiftClient: ShiftClient

    /**
     * Only valid once onCreate has inflated binding; reading it earlier would throw because the
     * lateinit field is still unset.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All three values are required, and a blank staff id counts as missing; in those cases
        // the activity finishes before the layout is inflated.
        val supervisorSerial = intent.getStringExtra("supervisor-serial")
        val profile = intent.getParcelableExtra<Profile>("profile")
        val staffId = profile?.staffId
        Timber.d("Profile ID from Intent: %s", profile?.id)
        if (supervisorSerial == null || profile == null || staffId.isNullOrBlank()) {
            finish()
            return
        }

        this.supervisorSerial = supervisorSerial
        this.profile = profile
        this.staffId = staffId

        binding = ActivityPhotoIdEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "Register Photo ID"
        }

        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(activity = this, callback = this)

        binding.takePhotoTextView.text = "Take photo of ${profile.name}"

        // ANDROID_ID identifies the device in the sync record and also starts the uploaded photo's
        // file name.
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // clockTime is fixed when the screen is created, and later copies keep it, so the
        // enrollment carries the time the screen opened.
        data = SyncData(deviceId = deviceId,
                staffId = this.staffId,
                serial = "",
                siteSerial = sharedPreferences.getString("site-serial", "") ?: "",
                supervisorSerial = supervisorSerial,
                type = "1",
                clockTime = LocalDateTime.now())

        val configuration = CameraConfiguration(previewResolution = highestResolution())
        fotoapparat = Fotoapparat(
                context = this,
                view = binding.cameraView,
                focusView = binding.focusView,
                scaleType = ScaleType.CenterCrop,
                logger = loggers(logcat(), fileLogger(this)),
                cameraConfiguration = configuration
        )

        // Not cancelable, so it cannot be dismissed while the bitmap is being produced.
        val progressDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Processing photo")
        progressDialog.setCancelable(false)

        binding.fabPhoto.setOnClickListener {
            val result = fotoapparat?.takePicture()
            progressDialog.show()
            // whenAvailable delivers the result asynchronously; a null photo means capture failed,
            // and the camera view stays visible so the user can retry.
            result?.toBitmap()?.whenAvailable { photo ->
                Timber.d("Received the bitmap photo")
                progressDialog.dismissWithAnimation()
                if (photo == null) {
                    createDialog(SweetAlertDialog.ERROR_TYPE, "FAILED", "Photo not taken")
                            .setConfirmButton("Close") { it.dismissWithAnimation() }
                            .show()
                } else {
                    // The camera layout is swapped for the card prompt, and discovery starts only
                    // here, so no card is read before a photo exists.
                    picture = photo.bitmap.toJpeg(quality = 90)
                    binding.cameraLayout.visibility = View.GONE
                    binding.scanCardLayout.visibility = View.VISIBLE
                    binding.scanCardTextView.text = "Place ${profile.name}'s card on the NFC reader"
                    nfcDiscoveryDelegate.startDiscovery()
                }
            }
        }

        fotoapparat?.start()
    }

    /**
     * Pauses NFC handling along with the activity; onResume resumes it.
     */
    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Started once in onCreate, so the camera is released when the screen goes.
        fotoapparat?.stop()
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }

    /**
     * New intents go to the delegate so it can handle tag intents delivered while this activity is
     * already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        Timber.i("NFC tag discovered: %s", serial)
        // The fields are copied to locals so the null checks smart-cast; a tag that arrives before
        // a photo is captured is logged and ignored.
        val syncData = data
        val picture = this.picture
        if (syncData == null || picture == null) {
            Timber.w("picture or sync data is null, data is null: ${syncData == null}, picture is null: ${picture == null}")
            return
        }
        try {
            // The card is written before any server call, so an unwritable card fails here and
            // never reaches enrollStaff; the serial goes into a copy, leaving the stored template
            // unchanged.
            NFCUtils.write(tag, EnrollmentData(null, null))
            Timber.i("Wrote to NFC")

            enrollStaff(profile, syncData.copy(serial = serial), picture)
        } catch (e: Exception) {
            Timber.e(e)
            // Known write errors get specific messages; any other exception thrown in the try
            // block gets the generic text.
            val message = when (e) {

                is NotWritableException -> "NFC tag is not writable"
                is InsufficientMemoryException -> "NFC tag has insufficient memory"
                is FormatException -> "Failed to write to tag: wrong format"
                else -> "Failed to write to tag"
            }
            // After three seconds the dialog closes the activity, so a failed card write ends this
            // enrollment instead of waiting for another card.
            createDialog(SweetAlertDialog.ERROR_TYPE, message)
                    .hideConfirmButton()
                    .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { finish() }
                    .cancelable(false)
                    .show()
        }
    }

    private fun enrollStaff(profile: Profile, data: SyncData, picture: ByteArray) {
        Timber.d("profile serial: %s", profile.serial)

        // Not cancelable; it stays up under the warning prompt until postSyncData finishes or one
        // of the error or cancel paths dismisses it.
        progressDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Enrolling... Please wait")
                .cancelable(false)
        progressDialog?.show()

        // A profile already holding this card is posted directly; otherwise ask to update the serial
        if (!profile.serial.isNullOrEmpty() && profile.serial == data.serial) {
            postSyncData(data, picture)
        } else {
            // Update continues with the scanned serial. Cancel closes the progress dialog, clears
            // the stored serial and restarts discovery so a different card can be tapped.
            createDialog(SweetAlertDialog.WARNING_TYPE, "Warning", "Update the profile NFC Serial to continue enrollment?")
                    .setConfirmButton("Update") { dialog ->
                        dialog.dismissWithAnimation()
                        updateStaffSerial(profile, data, picture)
                    }
                    .setCancelButton("Cancel") { dialog ->
                        dialog.dismissWithAnimation()
                        progressDialog?.dismiss()
                        this.data = this.data?.copy(serial = "")
                        nfcDiscoveryDelegate.startDiscovery()
                    }
                    .show()
        }

    }

    /**
     * postSyncData is launched only after the repository call returns, so a failed serial update
     * never uploads the photo.
     */
    private fun updateStaffSerial(profile: Profile, data: SyncData, picture: ByteArray) = lifecycleScope.launch(Dispatchers.IO) {
        try {
            profileRepository.updateStaffSerial(profile, data.serial, data.supervisorSerial)
            // then proceed
            postSyncData(data, picture)
        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                // ServiceException messages are shown as they are. The progress dialog is
                // dismissed here because postSyncData, whose finally block would close it, is
                // never reached.
                val message = if (e is ServiceException) e.message else "Failed to update profile NFC serial"
                progressDialog?.dismissWithAnimation()
                createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                            this@PhotoIDEnrollActivity.data = this@PhotoIDEnrollActivity.data?.copy(serial = "")
                            nfcDiscoveryDelegate.startDiscovery()
                        }.show()
            }
        }
    }

    private fun postSyncData(data: SyncData, picture: ByteArray) = lifecycleScope.launch(Dispatchers.IO) {
        // A missing instance name becomes an empty string and is still sent with the upload.
        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""
        try {
            val now = LocalDateTime.now()
            // The file name joins device id, cleaned profile id and a second-resolution timestamp
            // with underscores; for example, device abc and id 42 give
            // abc_42_<yyyyMMdd_HHmmss>.jpg.
            val suffix = now.format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
            val filename = "${data.deviceId}_${DateUtils.cleanId(profile.id.toString())}_$suffix.jpg"
            val image = MultipartBody.Part.createFormData("upload", filename, RequestBody.create("image/jpeg".toMediaTypeOrNull(), picture))
            val parts = MultipartBody.Part.createFormData("staff_id", data.staffId)
            val response = shiftClient.uploadEnrollmentPicture(instanceName, parts, image)
            // Any status other than "success" becomes a ServiceException, so the catch below shows
            // the server's error text.
            if (response.status != "success") {
                throw ServiceException(response.errors.toErrorString())
            }
            // The file name is the fallback photo id; an "image" entry in the response data
            // replaces it.
            var photoId = filename
            response.data?.let {
                @Suppress("UNCHECKED_CAST")
                it as Map<String, String?>
                it["image"]?.let { uploadedId ->
                    photoId = uploadedId
                }
            }
            // Update the sync data with the uploaded photo id
            val updatedData = data.copy(imageData = photoId)
            // The record is saved locally only after the upload succeeds.
            profileRepository.update(updatedData)
            Timber.d("Profile enrolled")
            withContext(Dispatchers.Main) {
                // The success dialog closes itself after three seconds and finishes the activity.
                createDialog(SweetAlertDialog.SUCCESS_TYPE, "Enrolled", "${profile.name} has been enrolled")
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { finish() }
                        .show()
            }
        } catch (e: Exception) {
            Timber.e(e)
            withContext(Dispatchers.Main) {
                // The serial is cleared and discovery restarted, so the user can retry with a card
                // tap without retaking the photo.
                val message = if (e is ServiceException) e.message else "Enrollment failed"
                createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                            this@PhotoIDEnrollActivity.data = this@PhotoIDEnrollActivity.data?.copy(serial = "")
                            nfcDiscoveryDelegate.startDiscovery()
                        }
                        .show()
            }
        } finally {
            // Runs after both the success and error paths, closing the progress dialog that
            // enrollStaff opened.
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
    }

}
