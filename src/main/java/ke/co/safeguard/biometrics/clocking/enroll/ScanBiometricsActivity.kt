/*
 * Enrolls a staff member: it checks the intent extras, captures a fingerprint for the finger
 * picked in a spinner, writes it to an NFC card, and then sends an enrollment record of type "1"
 * to the profile repository. If the card serial differs from the one stored on the profile, the
 * user is first asked to update it. The two delegates report back through callbacks, and these
 * move state from NOT_STARTED to FINGER_SCANNING to NFC_SCANNING. Repository calls run on
 * Dispatchers.IO, while dialogs are built on Main.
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
import android.widget.AdapterView

import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.InsufficientMemoryException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.nfc.NotWritableException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.databinding.ActivityScanBiometricsBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class ScanBiometricsActivity : Hilt_ScanBiometricsActivity(), NFCDiscoveryDelegate.Callback,
  FingerprintScannerDelegate.Callback {
  /**
   * Decides what onResume restarts; only onFingerprintDeviceReady, onResume and onFingerprint
   * change it, and no shown path leaves NFC_SCANNING.
   */
  private var state = EnrollState.NOT_STARTED

  private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
  private lateinit var fingerprintScannerDelegate: FingerprintScannerDelegate

  /**
   * The device may report ready before or after the first resume, so onResume and
   * onFingerprintDeviceReady both check this flag before starting a scan.
   */
  private var isFingerprintScannerReady = false
  /**
   * Shown by onFingerprint while waiting for a card, and dismissed by whichever path ends the
   * attempt: a write error, cancelling the serial update, or the end of the sync.
   */
  var progressDialog: SweetAlertDialog? = null

  private lateinit var supervisorSerial: String
  lateinit var profile: Profile
  private lateinit var staffId: String

  @Inject
  lateinit var profileRepository: ProfileRepository

  @Inject
  lateinit var sharedPreferences: SharedPreferences


  /**
   * Holds the enum name of the finger last chosen in the spinner, and is written to the card with
   * the template; it stays null until a selection is reported.
   */
  var scannedFingerCode: String? = null

  /**
   * Template from the latest onFingerprint call; while it is null, discovered tags are ignored.
   */
  private var data: ByteArray? = null
  override fun getLayout(): View = binding.root

  lateinit var binding: ActivityScanBiometricsBinding

  /**
   * If any required extra is missing or the staff id is blank, the activity finishes before the
   * binding or delegates are created, which is why onDestroy checks isInitialized.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val supervisorSerial = intent.getStringExtra("supervisor-serial")
    val profile = intent.getParcelableExtra<Profile>("profile")
    val staffId = profile?.staffId
    Timber.d("Profile ID from Intent: ${profile?.id}")
    if (supervisorSerial == null || profile == null || staffId.isNullOrBlank()) {
      finish()
      return
    }
    this.supervisorSerial = supervisorSerial
    this.profile = profile
    this.staffId = staffId

    binding = ActivityScanBiometricsBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)


    // Both delegates call back into this activity; the fingerprint device reports readiness later
    // through onFingerprintDeviceReady.
    fingerprintScannerDelegate = FingerprintScannerDelegate.create(this, this)
    nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
    state = EnrollState.NOT_STARTED

    binding.nfcLayout.scanBiometricText.text =
      "Ask ${profile.name} to place finger on Fingerprint Scanner"



    val spinnerAdapter = FingerAdapter()
    spinnerAdapter.setData(Finger.values())
    binding.nfcLayout.spinnerSelectFinger.adapter = spinnerAdapter
    binding.nfcLayout.spinnerSelectFinger.onItemSelectedListener =
      object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
          parent: AdapterView<*>?,
          view: View?,
          position: Int,
          id: Long
        ) {
          // Only the enum name is kept, and the prompt changes only when the adapter returns a
          // finger for the position.
          val selectedFinger = spinnerAdapter.getItem(position)
          Timber.d("Selected finger: ${selectedFinger?.name ?: "None"}")
          scannedFingerCode = selectedFinger?.name
          selectedFinger?.let {
            binding.nfcLayout.scanBiometricText.text =
              "Ask ${profile.name} to place ${it.fingerName} Fingerprint on Scanner"
          }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
          // Do nothing
        }
      }

  }

  /**
   * Tag intents delivered to the running activity are handed to the discovery delegate.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    nfcDiscoveryDelegate.newIntent(intent)
  }

  override fun onResume() {
    super.onResume()
    // The fingerprint scan is started again on every resume until a template arrives. NOT_STARTED
    // becomes FINGER_SCANNING here only if the device is already ready.
    when (state) {
      EnrollState.NOT_STARTED -> {
        if (isFingerprintScannerReady) {
          state = EnrollState.FINGER_SCANNING
          fingerprintScannerDelegate.startScan()
        }
      }
      EnrollState.FINGER_SCANNING -> {
        if (isFingerprintScannerReady) {
          fingerprintScannerDelegate.startScan()
        }
      }
      EnrollState.NFC_SCANNING -> {
        Timber.d("Scanning NFC")
      }
      else -> {}
    }
    // Discovery resumes on every resume, whatever the state, and is paused again in onPause.
    nfcDiscoveryDelegate.resume()
  }

  override fun onPause() {
    super.onPause()
    nfcDiscoveryDelegate.pause()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Not made when onCreate finished early.
    if (::fingerprintScannerDelegate.isInitialized) fingerprintScannerDelegate.destroy()
  }

  override fun onFingerprintDeviceReady() {
    Timber.d("onFingerprintDeviceReady")
    isFingerprintScannerReady = true
    // The start waits until the activity is resumed, and the state check stops a second startScan
    // when onResume has already moved the state to FINGER_SCANNING.
    lifecycleScope.launchWhenResumed {
      if (state == EnrollState.NOT_STARTED) {
        state = EnrollState.FINGER_SCANNING
        fingerprintScannerDelegate.startScan()
      }
    }
  }

  override fun onFingerprintDeviceNotFound() {
    createDialog(SweetAlertDialog.ERROR_TYPE, "Fingerprint device not found")
      .setConfirmButton("Exit") {
        it.dismissWithAnimation()
        finish()
      }
      .cancelable(false)
      .show()
  }

  override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {
    Timber.d("onFingerprintVerified")
  }

  /**
   * A null template still moves the state to NFC_SCANNING and opens the card prompt; onDiscovered
   * then ignores tags. Cancelling the prompt finishes the activity.
   */
  override fun onFingerprint(data: ByteArray?) {
    this.data = data
    state = EnrollState.NFC_SCANNING
    progressDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
      .setContentText("Place ${profile.name}'s card on the NFC reader")
      .cancelable(true)
      .setCancelButton("Cancel") { finish() }
    progressDialog?.show()
    nfcDiscoveryDelegate.startDiscovery()
  }

  /**
   * The card is written first. Only if that write succeeds is the sync record built, carrying the
   * tag's serial. Any exception thrown before enrollStaff is called becomes an error dialog that
   * closes the activity after 3 seconds.
   */
  override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
    val data = data
    if (data == null) {
      Timber.w("Finger print data is null")
      return
    }
    try {
      NFCUtils.write(tag, EnrollmentData(scannedFingerCode ,data))
      Timber.i("Wrote to NFC")
      val deviceId: String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
      // An absent site serial is sent as an empty string.
      val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
      val timestamp = LocalDateTime.now()
      val syncData = SyncData(
        staffId = staffId,
        serial = serial,
        deviceId = deviceId,
        supervisorSerial = supervisorSerial,
        siteSerial = siteSerial,
        type = "1",
        clockTime = timestamp
      )
      enrollStaff(profile, syncData)
    } catch (e: Exception) {
      Timber.e(e)
      progressDialog?.dismiss()
      // The three known write failures get their own messages, and every other exception shares a
      // generic one.
      val msg = when (e) {
        is FormatException -> "Failed to write to NFC tag: wrong format"
        is InsufficientMemoryException -> "NFC tag has insufficient memory"
        is NotWritableException -> "NFC tag not writable"
        else -> "Failed to write to NFC tag"
      }
      createDialog(SweetAlertDialog.ERROR_TYPE, msg)
        .hideConfirmButton()
        .cancelable(false)
        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { finish() }
        .show()
    }

  }

  private fun enrollStaff(profile: Profile, syncData: SyncData) {
    Timber.d("profile serial: ${profile.serial}")
    // A null or empty stored serial, or one that differs from the tag's, asks before syncing. For
    // example, stored "A1" against tag "B2" shows the warning, while "B2" against "B2" posts
    // directly.
    if (profile.serial.isNullOrEmpty() || (profile.serial != syncData.serial)) {
      createDialog(
        SweetAlertDialog.WARNING_TYPE,
        "Warning",
        "Update the profile NFC Serial to continue enrollment?",
      )
        .setConfirmButton("Update") {
          it.dismissWithAnimation()
          updateStaffSerial(profile, syncData)
        }
        .setCancelButton("Cancel") {
          it.dismiss()
          progressDialog?.dismiss()
        }
        .show()
    } else {
      postSyncData(syncData)
    }
  }

  /**
   * If the serial update throws, the enrollment record is not posted. On success, postSyncData
   * starts its own coroutine and shows the result itself.
   */
  private fun updateStaffSerial(profile: Profile, syncData: SyncData) = lifecycleScope.launch(Dispatchers.IO) {
    try {
      profileRepository.updateStaffSerial(profile, syncData.serial, syncData.supervisorSerial)
      postSyncData(syncData)
    } catch (ex: Exception) {
      Timber.e(ex)
      withContext(Dispatchers.Main) {
        val msg =
          if (ex is ServiceException) ex.message else "Failed to update profile NFC serial"
        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", msg)
          .hideConfirmButton()
          .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
            progressDialog?.dismiss()
            finish()
          }
          .show()
      }
    }
  }

  /**
   * The finally block dismisses the progress dialog on Main after either the success or the error
   * dialog has been shown. Both of those dialogs finish the activity after 3 seconds.
   */
  private fun postSyncData(syncData: SyncData) = lifecycleScope.launch(Dispatchers.IO) {
    Timber.d("Syncing data...")
    try {
      profileRepository.update(syncData)
      Timber.d("Profile enrolled")
      withContext(Dispatchers.Main) {
        createDialog(
          SweetAlertDialog.SUCCESS_TYPE,
          "Enrolled",
          "${profile.name} has been enrolled"
        )
          .hideConfirmButton()
          .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { finish() }
          .show()
      }
    } catch (e: Exception) {
      Timber.e(e)
      withContext(Dispatchers.Main) {
        val msg = if (e is ServiceException) e.message else "Enrollment failed"
        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", msg)
          .hideConfirmButton()
          .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) { finish() }
          .show()
      }
    } finally {
      withContext(Dispatchers.Main) {
        progressDialog?.dismiss()
      }
    }
  }

}
