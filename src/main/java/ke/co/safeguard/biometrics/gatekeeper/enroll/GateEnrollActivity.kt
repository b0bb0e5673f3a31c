/*
 * Enrolls a profile onto an NFC card at a gate. The intent must carry the profile and a supervisor
 * serial, and the user may first be sent to fill in missing profile data. For profiles that need a
 * fingerprint scan, a scanner step runs before NFC discovery. State moves from NOT_STARTED through
 * FINGER_SCANNING and NFC_SCANNING to COMPLETE, driven by the two delegate callbacks and
 * re-applied in onResume. On tag discovery the finger code and template are written to the card,
 * then the repository enrollment runs with the tag serial; success finishes with RESULT_OK, while
 * failure shows an error and restarts discovery.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll

import android.content.Intent
import android.content.SharedPreferences
import android.nfc.FormatException
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.clocking.enroll.FingerAdapter
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.InsufficientMemoryException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.nfc.NotWritableException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityGateEnrollBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.register.RegisterState
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class GateEnrollActivity : Hilt_GateEnrollActivity() {
  lateinit var binding: ActivityGateEnrollBinding

  /**
   * Both delegates stay null until setup runs, so the lifecycle methods use safe calls and still
   * work while the incomplete-profile dialog is open.
   */
  var nfcDiscoveryDelegate: NFCDiscoveryDelegate? = null
  var fingerprintScannerDelegate: FingerprintScannerDelegate? = null

  /**
   * Copied from the profile once in onCreate; it decides whether the fingerprint step exists, and
   * every fingerprint callback except the verification log returns early when it is false.
   */
  private var hasFingerprintScan: Boolean = false

  /**
   * Read by onResume to decide what to restart; it becomes COMPLETE as soon as a tag is found and
   * goes back to NFC_SCANNING after a failed enrollment.
   */
  var state = RegisterState.NOT_STARTED
  /**
   * Name of the Finger constant picked in the spinner; it is null until the spinner reports a
   * selection.
   */
  var scannedFingerCode: String? = null
  /**
   * Template from onFingerprint; for non-minor users both this and scannedFingerCode must be
   * non-null, or enrollment stops before writing the card.
   */
  var fingerprintData: ByteArray? = null
  /**
   * Set only by onFingerprintDeviceReady, and it gates every startScan call made from onResume.
   */
  private var isFingerprintDeviceReady = false

  @Inject lateinit var repository: GateRepository

  @Inject lateinit var sharedPreferences: SharedPreferences

  lateinit var supervisorSerial: String
  private var user: Profile? = null
  /**
   * True from the intent, or once the user taps Ignore; it lets setup proceed with an incomplete
   * profile.
   */
  private var allowIncomplete = false

  override fun getLayout(): View {
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    allowIncomplete = intent.getBooleanExtra(ALLOW_INCOMPLETE, false)
    val intentUser = intent.getParcelableExtra<Profile>(USER)
    val intentSupervisorSerial = intent.getStringExtra(SUPERVISOR_SERIAL)
    // Without either extra the activity closes before inflating, so binding and supervisorSerial
    // are never assigned.
    if (intentUser == null || intentSupervisorSerial == null) {
      finish()
      return
    }
    supervisorSerial = intentSupervisorSerial
    user = intentUser
    // Computed once here; a profile returned from the completion screen does not change it.
    hasFingerprintScan = intentUser.hasFingerprintScan()

    binding = ActivityGateEnrollBinding.inflate(layoutInflater)
    setContentView(binding.root)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    if (!allowIncomplete && !intentUser.isComplete) {
      showCompleteProfile(intentUser)
    } else {
      setup(intentUser)
    }
  }

  /**
   * Creates the delegates, fills the finger spinner and picks the visible layout. Without a
   * fingerprint step it starts NFC discovery immediately; otherwise scanning waits for
   * onFingerprintDeviceReady or onResume.
   */
  private fun setup(user: Profile) {
    if (!allowIncomplete && !user.isComplete) {
      showCompleteProfile(user)
      return
    }

    if (hasFingerprintScan) {
      fingerprintScannerDelegate = FingerprintScannerDelegate.create(this, fingerprintScanCallback)
    }
    nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, nfcDiscoveryCallback)

    val fingerAdapter = FingerAdapter()
    // Lists every Finger value; the selected constant's name becomes scannedFingerCode.
    fingerAdapter.setData(Finger.values())
    binding.fingerprintLayout.spinnerSelectFinger.adapter = fingerAdapter

    binding.fingerprintLayout.spinnerSelectFinger.onItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
          override fun onItemSelected(
              parent: AdapterView<*>?,
              view: View?,
              position: Int,
              id: Long
          ) {
            scannedFingerCode = fingerAdapter.getItem(position)?.name
          }

          override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    binding.fingerprintLayout.scanBiometricText.apply {
      visibility = View.GONE
    }
    binding.fingerprintLayoutContainer.isVisible = hasFingerprintScan
    binding.nfcLayoutContainer.isVisible = !hasFingerprintScan

    if (!hasFingerprintScan) {
      state = RegisterState.NFC_SCANNING
      nfcDiscoveryDelegate?.startDiscovery()
    }
  }

  /**
   * Mirror guard of setup: a complete or allowed profile goes straight to setup, so the two
   * methods never call each other in a loop.
   */
  private fun showCompleteProfile(user: Profile) {
    if (allowIncomplete || user.isComplete) {
      setup(user)
      return
    }

    createDialog(SweetAlertDialog.WARNING_TYPE, "Incomplete profile")
        .setContentText("${user.name} profile has missing mandatory data")
        .setCancelButton("Ignore") {
          it.dismiss()
          // Set before calling setup so setup's own check does not reopen this dialog.
          allowIncomplete = true
          setup(user)
        }
        .setConfirmButton("Complete") {
          it.dismiss()
          val intent = Intent(this, CompleteAdultProfileActivity::class.java)
          intent.putExtra(USER, user)
          // The profile goes to the completion screen and comes back through onActivityResult
          // under COMPLETE_USER_REQUEST_CODE.
          startActivityForResult(intent, COMPLETE_USER_REQUEST_CODE)
        }
        .show()
  }

  override fun onPause() {
    super.onPause()

    // Scanning and discovery stop while paused; onResume restarts them according to state.
    if (hasFingerprintScan) {
      fingerprintScannerDelegate?.stopScan()
    }
    nfcDiscoveryDelegate?.pause()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)

    // Tag intents delivered to the running activity are handed to the delegate, which reports tags
    // through nfcDiscoveryCallback.
    nfcDiscoveryDelegate?.newIntent(intent)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A returned profile replaces the stored one even without RESULT_OK. Setup runs only with
    // RESULT_OK and a profile; otherwise the dialog reappears for the stored user, or nothing
    // happens if there is none.
    if (requestCode == COMPLETE_USER_REQUEST_CODE) {
      val userFromActivity = data?.getParcelableExtra<Profile>(USER)
      if (userFromActivity != null) {
        this.user = userFromActivity
      }
      if (resultCode == RESULT_OK && userFromActivity != null) {
        setup(userFromActivity)
      } else {
        showCompleteProfile(user ?: return)
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onResume() {
    super.onResume()

    // For example, a fingerprint profile resumed in NOT_STARTED before the device is ready only
    // shows the fingerprint layout, and scanning starts later from onFingerprintDeviceReady.
    when (state) {
      RegisterState.NOT_STARTED -> {
        Timber.d("Not started")

        if (hasFingerprintScan) {
          if (isFingerprintDeviceReady) {
            state = RegisterState.FINGER_SCANNING
            fingerprintScannerDelegate?.startScan()
          }
          binding.fingerprintLayoutContainer.isVisible = true
          binding.nfcLayoutContainer.isVisible = false
        } else {
          state = RegisterState.NFC_SCANNING
          nfcDiscoveryDelegate?.startDiscovery()
          binding.fingerprintLayoutContainer.isVisible = false
          binding.nfcLayoutContainer.isVisible = true
        }
      }
      RegisterState.FINGER_SCANNING -> {
        Timber.d("Finger scanning")

        if (isFingerprintDeviceReady) {
          fingerprintScannerDelegate?.startScan()
        }
      }
      // Nothing is restarted for NFC_SCANNING or COMPLETE here; the delegate resume below covers
      // discovery.
      RegisterState.NFC_SCANNING -> {
        Timber.d("NFC Scanning")
      }
      RegisterState.COMPLETE -> {
        Timber.d("Completed")
      }
      else -> {}
    }

    nfcDiscoveryDelegate?.resume()
  }

  private val nfcDiscoveryCallback =
      object : NFCDiscoveryDelegate.Callback {
        override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
          // Discovery stops before any work starts and is restarted only in the error path.
          nfcDiscoveryDelegate?.stopDiscovery()

          val user = user ?: return
          // Marked COMPLETE right away so onResume restarts nothing while the write and network
          // call run.
          state = RegisterState.COMPLETE
          val dialog =
              createDialog(SweetAlertDialog.PROGRESS_TYPE, "Please wait...").cancelable(false)
          dialog.show()

          // The NFC write and enrollment call run on the IO dispatcher; each dialog change
          // switches back to Main.
          lifecycleScope.launch(Dispatchers.IO) {
            try {
              // Minors may enroll without a fingerprint. Any other user type missing the finger
              // code or template fails with a ServiceException whose message is shown to the user.
              val needsFingerprint = user.userType != UserType.MINOR
              if (needsFingerprint &&
                  (scannedFingerCode == null || fingerprintData == null)
              ) { // force user to scan fingerprint for non minors
                throw ServiceException("Complete all steps")
              }

              // Write
              NFCUtils.write(
                  tag,
                  EnrollmentData(
                      scannedFingerCode,
                      fingerprintData,
                  ),
              )
              Timber.d("Wrote fingerprint data to NFC card")

              // Then we call enroll api
              repository.enroll(user, supervisorSerial, serial)

              withContext(Dispatchers.Main) {
                dialog.dismiss()
                val successDialog =
                    createDialog(SweetAlertDialog.SUCCESS_TYPE, "Successfully enrolled!")
                        .hideConfirmButton()
                        .cancelable(false)
                // After three seconds the success dialog closes and the activity finishes with
                // RESULT_OK.
                successDialog
                    .autoDismiss(3L, TimeUnit.SECONDS, lifecycleScope) {
                      setResult(RESULT_OK)
                      finish()
                    }
                    .show()
              }
            } catch (e: Exception) {
              Timber.e(e)
              // A ServiceException shows its own message, such as "Complete all steps"; NFC write
              // failures map to fixed texts, and anything else becomes a generic message.
              val msg =
                  when (e) {
                    is ServiceException, // service error
                    -> e.message
                    is FormatException ->
                        "Failed to write to NFC tag: wrong format"
                    is InsufficientMemoryException -> "NFC tag has insufficient memory"
                    is NotWritableException -> "NFC tag not writable"
                    else -> "Failed to enroll user"
                  }
              withContext(Dispatchers.Main) {
                dialog.dismiss()
                val errorDialog =
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", msg)
                        .hideConfirmButton()
                        .cancelable(false)
                // When the error dialog auto-dismisses after three seconds, discovery restarts so
                // the user can present the card again.
                errorDialog
                    .autoDismiss(3L, TimeUnit.SECONDS, lifecycleScope) {
                      // retry scanning NFC tag
                      state = RegisterState.NFC_SCANNING
                      nfcDiscoveryDelegate?.startDiscovery()
                    }
                    .show()
              }
            }
          }
        }
      }

  private val fingerprintScanCallback =
      object : FingerprintScannerDelegate.Callback {
        override fun onFingerprintDeviceReady() {
          Timber.d("Fingerprint device ready")

          // Ready events are ignored for profiles without a fingerprint step.
          if (!hasFingerprintScan) return

          isFingerprintDeviceReady = true
          // The scan starts only once the activity is resumed and only from NOT_STARTED, so a late
          // ready event cannot pull the flow back from the NFC stage.
          lifecycleScope.launchWhenResumed {
            if (state == RegisterState.NOT_STARTED) {
              state = RegisterState.FINGER_SCANNING
              fingerprintScannerDelegate?.startScan()
              binding.fingerprintLayoutContainer.isVisible = true
              binding.nfcLayoutContainer.isVisible = false
            }
          }
        }

        override fun onFingerprint(data: ByteArray) {
          Timber.d("Fingerprint scanned")

          if (!hasFingerprintScan) return

          // The template is stored and the flow moves to NFC at once; a missing finger code is
          // only caught when a tag is found.
          this@GateEnrollActivity.fingerprintData = data
          state = RegisterState.NFC_SCANNING
          nfcDiscoveryDelegate?.startDiscovery()
          binding.fingerprintLayoutContainer.isVisible = false
          binding.nfcLayoutContainer.isVisible = true
        }

        override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {
          // Verification results are only logged and do not change state.
          Timber.d("Fingerprint verified: %s (%s)", success, errorMessage)
        }

        override fun onFingerprintDeviceNotFound() {
          if (!hasFingerprintScan) return

          createDialog(SweetAlertDialog.ERROR_TYPE, "Fingerprint device not found")
              .cancelable(false)
              .setCancelButton("Exit") { finish() }
              .setConfirmButton("OK") { it.dismissWithAnimation() }
              .show()
        }
      }

  override fun onDestroy() {
    super.onDestroy()

    // The scanner exists only for fingerprint profiles, so only then is it released.
    if (hasFingerprintScan) {
      fingerprintScannerDelegate?.destroy()
    }
  }

  companion object {
    /**
     * Intent extra keys shared with callers and the completion screen; the request code identifies
     * the completion screen's result.
     */
    const val ALLOW_INCOMPLETE = "allow-incomplete"
    const val SUPERVISOR_SERIAL = "supervisor-serial"
    const val USER = "user"
    const val COMPLETE_USER_REQUEST_CODE = 1
  }
}
