/*
 * Drives one clocking at a time through callbacks. NFCDiscoveryDelegate reports a card to
 * onDiscovered, which looks up the profile off the main thread and opens the confirm dialog in
 * startVerify. There, local variables hold the state for that card, and results from the
 * fingerprint scanner or from the photo and supervisor activities arrive through three nullable
 * callback fields. Confirming hands the record to syncClockData, which writes any photo, stores
 * the record and enqueues SyncClockDataWorker. resetState clears the callbacks and restarts
 * discovery after a saved record, an error or a cancel, ready for the next card.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.content.Intent
import android.content.SharedPreferences
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.AuthClient
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.profile.SyncDataDao
import ke.co.safeguard.biometrics.common.profile.SyncViewModel
import ke.co.safeguard.biometrics.common.shift.Shift
import ke.co.safeguard.biometrics.common.shift.ShiftClient
import ke.co.safeguard.biometrics.common.shift.ShiftViewModel
import ke.co.safeguard.biometrics.databinding.ActivityClockBinding
import ke.co.safeguard.biometrics.databinding.DialogConfirmClockBinding
import ke.co.safeguard.biometrics.databinding.DialogShiftsListBinding
import ke.co.safeguard.biometrics.utils.DateUtils
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.writeToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Clocks a staff card in or out, or duty off or on, as the "clock_type_code" extra says: the card
 * is read, the holder verified by fingerprint (or, for a card without one, by a photo and a
 * supervisor's card), a shift confirmed, and the record stored and scheduled for sync.
 */
@AndroidEntryPoint
class ClockActivity : Hilt_ClockActivity(), NFCDiscoveryDelegate.Callback,
    FingerprintScannerDelegate.Callback {

    /**
     * Set by the Hilt base class when the context becomes available, so they must not be read
     * before onCreate.
     */
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var shiftClient: ShiftClient
    @Inject lateinit var syncDataDao: SyncDataDao
    @Inject lateinit var sharedPreferences: SharedPreferences

    /**
     * Set in onCreate; getLayout throws if it is called before inflation.
     */
    private lateinit var binding: ActivityClockBinding
    private lateinit var clockType: ClockType
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    private lateinit var fingerprintScannerDelegate: FingerprintScannerDelegate
    private val shiftViewModel: ShiftViewModel by viewModels()
    private val syncViewModel: SyncViewModel by viewModels()

    /**
     * Each field holds at most one pending request of its kind. startVerification sets them, and
     * they are cleared when invoked or by resetState, so a late result with no pending request is
     * dropped.
     */
    private var supervisorCallback: ((String?, String?) -> Unit)? = null
    private var fingerprintCallback: ((Boolean, String?) -> Unit)? = null
    private var photoCallback: ((ByteArray?) -> Unit)? = null

    /**
     * This path never passes an error message, so a blank serial falls back to "Verification
     * failed" in the photo flow.
     */
    private val supervisorLogin =
        registerForActivityResult(SupervisorLoginActivity.SupervisorLoginContract()) {
            supervisorCallback?.invoke(it, null)
        }
    private val takePhoto =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Null when the capture screen returns no data or no IMAGE extra, which the photo
            // callback treats as no photo.
            photoCallback?.invoke(it.data?.getByteArrayExtra(ImageCaptureActivity.IMAGE))
        }

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extra's code string is turned into a ClockType by from; the title and the record's
        // type and direction come from it.
        clockType = from(intent.getStringExtra("clock_type_code"))
        supportActionBar?.title = clockType.title()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.fab.setOnClickListener { gotoPendingSyncActivity() }
        // LOADING also updates the badge, showing any data it carries; null data counts as 0.
        syncViewModel.getUnSyncedData().observe(this) { resource ->
            when (resource.status) {
                Resource.Status.LOADING, Resource.Status.SUCCESS ->
                    binding.fab.setCount(resource.data?.size ?: 0)
                Resource.Status.ERROR -> Timber.e(resource.exception)
            }
        }

        // Discovery starts here and is toggled by onResume and onPause; the fingerprint delegate
        // lives until onDestroy.
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
        nfcDiscoveryDelegate.startDiscovery()
        fingerprintScannerDelegate = FingerprintScannerDelegate.create(this, this)
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        fingerprintScannerDelegate.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tag intents delivered to the running activity are forwarded so the delegate can report
        // them through onDiscovered.
        nfcDiscoveryDelegate.newIntent(intent)
    }

    // Reads the enrollment data from the tag and starts verification for the profile with this serial
    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        // The tag read and the repository lookup run on IO; every UI step switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val enrollmentData = NFCUtils.read(rawMessages)
                val profile =
                    profileRepository.findBySerial(serial) ?: throw ServiceException("Profile not found")
                withContext(Dispatchers.Main) { startVerify(serial, profile, enrollmentData) }
            } catch (e: Exception) {
                Timber.e(e)
                // The message becomes "NFC Tag is empty" for an EmptyNFCTagException, the
                // exception's own message for a ServiceException such as "Profile not found", and
                // "Failed" for anything else.
                val message = when (e) {
                    is ServiceException -> e.message
                    is EmptyNFCTagException -> "NFC Tag is empty"
                    else -> "Failed"
                }
                withContext(Dispatchers.Main) { showError(message) }
            }
        }
    }

    override fun onFingerprintDeviceNotFound() {
        Timber.w("Fingerprint device not found")
    }

    override fun onFingerprintDeviceReady() {
        Timber.i("Fingerprint device is ready")
    }

    /**
     * Raw captures are ignored; this screen acts only on verification results.
     */
    override fun onFingerprint(raw: ByteArray?) {
    }

    override fun onFingerprintVerified(verified: Boolean, error: String?) {
        // The result goes to whichever check is pending; with no pending check it is dropped.
        fingerprintCallback?.invoke(verified, error)
    }

    /**
     * Clearing the callbacks first means results still arriving from an abandoned check find
     * nothing to call.
     */
    private fun resetState() {
        supervisorCallback = null
        fingerprintCallback = null
        photoCallback = null
        fingerprintScannerDelegate.stopVerify()
        nfcDiscoveryDelegate.startDiscovery()
    }

    private fun showError(message: String?) {
        // Closes itself after 3 seconds, then resets so the next card can be read.
        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
            .hideConfirmButton()
            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { resetState() }
            .show()
    }

    /**
     * Shows the confirm dialog for the card holder and verifies them; the record is stored once a
     * valid shift is set and verification has passed.
     */
    private fun startVerify(serial: String, profile: Profile, enrollmentData: EnrollmentData) {
        // A card with no template data, or with a null or empty finger code, takes the photo path;
        // for example, a finger code of "" means a photo and a supervisor's card.
        val isPhotoVerification = enrollmentData.data == null || enrollmentData.fingerCode.isNullOrEmpty()
        // These locals belong to this one card and are shared by the nested functions and the
        // dialog callbacks below.
        var isVerified = false
        var isVerifying = false
        var picture: ByteArray? = null
        // A var, because a chosen shift and an approving supervisor replace fields through copy.
        // Missing values become empty strings, and the supervisor serial starts as the one stored
        // in preferences.
        var syncData = SyncData(
            staffId = profile.staffId ?: "",
            serial = serial,
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: "",
            supervisorSerial = sharedPreferences.getString(SupervisorLoginActivity.SUPERVISOR_SERIAL, "") ?: "",
            siteSerial = sharedPreferences.getString("site-serial", "") ?: "",
            shiftId = profile.shiftId ?: "",
            type = clockType.code,
            direction = clockType.bannerTitle(),
            clockTime = LocalDateTime.now()
        )
        val confirmClockBinding = DialogConfirmClockBinding.inflate(layoutInflater)
        val shiftsBinding = DialogShiftsListBinding.inflate(layoutInflater)
        // Taps are only logged; the choice is read from the adapter when "Select" is pressed.
        val shiftsAdapter = ShiftsAdapter(object : OnItemClickListener<Shift> {
            override fun onItemClick(item: Shift, position: Int) {
                Timber.d("Clicked shift: $position")
            }
        })
        shiftsBinding.shiftList.adapter = shiftsAdapter
        val shiftsLiveData = shiftViewModel.getShifts()

        // Only reached on the fingerprint path, so fingerCode is non-empty there; Finger.valueOf
        // throws if the code names no constant. Retry is hidden while a check runs or once
        // verified, and re-enabled on each refresh after a tap disabled it.
        fun DialogConfirmClockBinding.updateUI(verified: Boolean) {
            textName.text = profile.name
            textInstruction.text = when {
                verified -> "Verified"
                isPhotoVerification -> "Take a photo of ${profile.name}"
                else -> "Ask ${profile.name} to place their " +
                    "${Finger.valueOf(enrollmentData.fingerCode!!).fingerName} on the scanner"
            }
            imgSuccess.visibility = if (verified) View.VISIBLE else View.GONE
            btnRetry.visibility = if (verified || isVerifying) View.GONE else View.VISIBLE
            btnRetry.isEnabled = true
        }

        fun startVerification() {
            // Set before the refresh, so the retry button is hidden while the check is running.
            isVerifying = true
            confirmClockBinding.updateUI(false)
            // Records the result, refreshes the dialog, and on failure offers a retry.
            val onVerified = { verified: Boolean, errorMessage: String? ->
                isVerifying = false
                isVerified = verified
                confirmClockBinding.updateUI(verified)
                if (!verified) {
                    // The listener is replaced on each failure, so only the latest retry action is
                    // bound.
                    confirmClockBinding.btnRetry.setOnClickListener {
                        // Disabled at once so repeated taps cannot start parallel verifications.
                        it.isEnabled = false
                        startVerification()
                    }
                    // Pressing "Close" on this error gives up on the card: the callbacks are
                    // cleared and discovery restarts.
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Failed", errorMessage)
                        .setConfirmButton("Close") { dialog ->
                            dialog.dismissWithAnimation()
                            resetState()
                        }
                        .show()
                }
            }
            if (isPhotoVerification) {
                // A card without a fingerprint: a photo of the holder, then a supervisor's card.
                supervisorCallback = { supervisorSerial, errorMessage ->
                    supervisorCallback = null
                    syncData = syncData.copy(supervisorSerial = supervisorSerial ?: "")
                    if (supervisorSerial.isNullOrBlank()) {
                        onVerified(false, errorMessage ?: "Verification failed")
                    } else {
                        onVerified(true, null)
                    }
                }
                // Sequenced so that the supervisor login is launched only after a photo has come
                // back.
                photoCallback = { photo ->
                    photoCallback = null
                    picture = photo
                    if (photo == null) onVerified(false, "Photo not taken") else supervisorLogin.launch(true)
                }
                takePhoto.launch(
                    Intent(this, ImageCaptureActivity::class.java)
                        .putExtra(ImageCaptureActivity.TITLE, "Photo of ${profile.name}")
                )
            } else {
                fingerprintCallback = { verified, errorMessage ->
                    // Cleared first, so each result is handled only once.
                    fingerprintCallback = null
                    onVerified(verified, errorMessage)
                }
                // data is non-null here, since a null value would have chosen the photo path.
                fingerprintScannerDelegate.startVerify(enrollmentData.data)
            }
        }

        // Built once per card and shown again each time "Change shift" is pressed.
        val shiftsDialog = MaterialDialog(this)
            .title(text = "Select shift")
            .customView(view = shiftsBinding.root)
            .positiveButton(text = "Select") {
                // Without a selection the label shows "None" and the record keeps its shift id.
                val selectedShift = shiftsAdapter.getSelectedItem()
                confirmClockBinding.textShift.text = selectedShift?.name ?: "None"
                if (selectedShift != null) syncData = syncData.copy(shiftId = selectedShift.id)
                it.dismiss()
            }
            .negativeButton(text = "Cancel") { it.dismiss() }
        // Bound to the activity's lifecycle, and removed when the confirm dialog is dismissed, so
        // later cards do not pile up observers.
        shiftsLiveData.observe(this) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val shifts = resource.data ?: listOf()
                    shiftsAdapter.setData(ArrayList(shifts))
                    shiftsBinding.loadingText.visibility = if (shifts.isEmpty()) View.VISIBLE else View.GONE
                    shiftsBinding.loadingText.text = "No shifts"
                    // If the profile's stored shift is in the list, its name replaces "None".
                    shifts.firstOrNull { it.id == syncData.shiftId }
                        ?.let { confirmClockBinding.textShift.text = it.name }
                }
                Resource.Status.LOADING -> shiftsBinding.loadingText.visibility = View.VISIBLE
                Resource.Status.ERROR -> {
                    Timber.e(resource.exception)
                    // The error text takes the place of the loading label in the shifts dialog.
                    shiftsBinding.loadingText.text = resource.exception?.message ?: "Failed to load shifts"
                }
            }
        }

        // Shown until the loaded shifts match the profile's shift or the user picks one.
        confirmClockBinding.textShift.text = "None"
        confirmClockBinding.btnChangeShift.setOnClickListener { shiftsDialog.show() }
        confirmClockBinding.updateUI(false)

        // Not cancelable and with no auto dismiss, so only the button handlers close it and each
        // can refuse.
        MaterialDialog(this)
            .title(text = clockType.title())
            .customView(view = confirmClockBinding.root)
            .cancelable(false)
            .noAutoDismiss()
            .positiveButton(text = "Confirm") { dialog ->
                // Checked before verification, so a missing shift is reported even when verified.
                if (!Shift.isValidId(syncData.shiftId)) {
                    Toast.makeText(this, "Select a shift", Toast.LENGTH_LONG).show()
                    confirmClockBinding.btnChangeShift.error = "Select a shift"
                } else if (isVerified) {
                    dialog.dismiss()
                    // picture stays null on the fingerprint path.
                    startSyncData(profile, syncData, picture)
                } else {
                    Toast.makeText(this, "Not verified", Toast.LENGTH_SHORT).show()
                }
            }
            .negativeButton(text = "Cancel") {
                it.dismiss()
                resetState()
            }
            // Skips the start if a result is already in or a check is running.
            .onShow { if (!isVerified && !isVerifying) startVerification() }
            .onDismiss { shiftsLiveData.removeObservers(this) }
            .show()
    }

    private fun startSyncData(profile: Profile, syncData: SyncData, picture: ByteArray?) {
        // Not cancelable; the finally block of syncClockData dismisses it.
        val progressDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Saving...").cancelable(false)
        progressDialog.show()
        // The file and database work runs on IO and is tied to the activity's lifecycle scope.
        lifecycleScope.launch(Dispatchers.IO) { syncClockData(syncData, profile, picture, progressDialog) }
    }

    /**
     * Saves the clocking data and schedules it for syncing
     */
    private suspend fun syncClockData(
        syncData: SyncData, profile: Profile,
        picture: ByteArray?, progressDialog: SweetAlertDialog
    ) {
        val timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
        // Gives names such as "<deviceId>_<cleaned id>_<yyyyMMdd_HHmmss>.jpg", built from the
        // device id, DateUtils.cleanId of the profile id and the time of saving.
        val imageName = "${syncData.deviceId}_${DateUtils.cleanId(profile.id.toString())}_${timestamp}.jpg"
        val theSyncData: SyncData
        if (picture != null) {
            // The image name is stored only when a photo exists; otherwise the record keeps its
            // existing imageData.
            theSyncData = syncData.copy(imageData = imageName)
        } else {
            theSyncData = syncData
        }
        if (picture != null && theSyncData.imageData.isNotEmpty()) {
            try {
                // Create the pictures directory if it does not exist
                val pictureDirectory = File(filesDir, "clocking_pictures")
                if (!pictureDirectory.exists()) {
                    pictureDirectory.mkdirs()
                }
                // Create the file
                val imageFile = File(pictureDirectory, theSyncData.imageData)
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
                picture.writeToFile(imageFile)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        try {
            // The profile's shift is updated first; if it or the insert throws, the catch block
            // runs and no work is enqueued.
            profileRepository.updateShiftId(profile.id, theSyncData.shiftId)
            syncDataDao.insert(arrayOf(theSyncData))
            // The tag comes from the record's clock time, so each clocking has its own unique work
            // name; REPLACE only affects work queued under that same name.
            val tag = "sync-clock-data-${syncData.clockTime}"
            val workRequest = OneTimeWorkRequestBuilder<SyncClockDataWorker>()
                .addTag(tag)
                .build()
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
            try {
                val failedSyncData = theSyncData.copy(
                    errorsCount = theSyncData.errorsCount + 1,
                    lastErrorMessage = "Failed to sync clocking data"
                )
                syncDataDao.insert(arrayOf(failedSyncData))
                withContext(Dispatchers.Main) {
                    notifySyncFailure(theSyncData)
                }
            } catch (ie: Exception) {
                Timber.e(ie)
            }
        } finally {
            withContext(Dispatchers.Main) {
                hideProgress(progressDialog)
            }
        }
    }

    /**
     * Online the record is sent at once by the worker; offline it waits, and the dialog says so.
     */
    private fun notifySyncSuccess(syncData: SyncData, profile: Profile) {
        // Uses the isNetworkConnected property; the success dialog closes after 1 second when
        // online and after 2 seconds offline, then resets.
        val dialog = if (isNetworkConnected) {
            createDialog(
                SweetAlertDialog.SUCCESS_TYPE,
                "Clocked ${syncData.direction}",
                "${profile.name} clocked ${syncData.direction}",
            ).autoDismiss(1, TimeUnit.SECONDS, lifecycleScope) { resetState() }
        } else {
            createDialog(
                SweetAlertDialog.SUCCESS_TYPE,
                "Clocked ${syncData.direction}",
                "Clocking data has been saved offline and will be synced later",
            ).autoDismiss(2, TimeUnit.SECONDS, lifecycleScope) { resetState() }
        }
        dialog.hideConfirmButton()
        dialog.show()
    }

    private fun notifySyncFailure(syncData: SyncData) {
        // Only logs; the user has already seen the error dialog from showSyncError.
        Timber.w("Clocking of %s saved with an error", syncData.staffId)
    }

    private fun showSyncError(progressDialog: SweetAlertDialog) {
        progressDialog.dismissWithAnimation()
        showError("Failed to save clocking data")
    }

    private fun hideProgress(progressDialog: SweetAlertDialog) {
        progressDialog.dismissWithAnimation()
    }
}
