/*
 * Identifies a person from an NFC tag and returns their Profile to the calling activity, first
 * confirming their fingerprint when the tag carries an enrolled one. NFC discovery starts in
 * onCreate, and onDiscovered reads the tag messages and looks up the profile by serial on the IO
 * dispatcher. It then either returns the result at once or opens a scan dialog and starts
 * verification. onFingerprintVerified finishes with RESULT_OK on success, or shows an error whose
 * dismissal runs resetState, stopping verification and restarting discovery. The profile field
 * carries the looked-up profile from discovery to the verified result.
 */
package ke.co.safeguard.biometrics.common.profile

import android.app.Activity
import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.databinding.ActivityProfileLoginBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.onDismiss

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class ProfileLoginActivity : Hilt_ProfileLoginActivity(), NFCDiscoveryDelegate.Callback,
        FingerprintScannerDelegate.Callback {

    private lateinit var binding: ActivityProfileLoginBinding
    lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    /**
     * Action of the result Intent, taken from the PROFILE_ACTION extra or defaulting to
     * SCAN_PROFILE_ACTION when the extra is absent.
     */
    lateinit var action : String
    private lateinit var fingerprintScannerDelegate: FingerprintScannerDelegate

    @Inject lateinit var profileRepository: ProfileRepository
    /**
     * Set in onDiscovered before verification starts, and read back on the success path of
     * onFingerprintVerified.
     */
    var profile: Profile? = null
    private var scanFingerDialog: SweetAlertDialog? = null
    /**
     * Keeps the "device not found" dialog to at most one showing per activity instance, however
     * often the delegate reports it.
     */
    private var noFingerprintDialogShown = false

    companion object {
        const val PROFILE_ACTION = "profile-action"
        const val SCAN_PROFILE_ACTION = "scan-profile-action"
        const val SCAN_PROFILE_RESULT = "scan-result"
    }
    override fun getLayout(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.action = intent.getStringExtra(PROFILE_ACTION) ?: SCAN_PROFILE_ACTION

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Scan tag"
        try {
            nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
            nfcDiscoveryDelegate.startDiscovery()
        } catch (e: Exception) {
            Timber.e(e)
            val message = if (e is UnsupportedOperationException)
                e.message
            else
                "Failed to start NFC"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            // Without NFC no tag can be scanned, so the screen closes instead of resuming.
            finish()
        }

        // finish() does not return from onCreate, so this still runs after an NFC failure, leaving
        // the delegate initialized for onDestroy.
        fingerprintScannerDelegate = FingerprintScannerDelegate.create(this, this)
    }

    fun startFingerPrintVerify(profile: Profile, enrollmentData: EnrollmentData) {
        // onDiscovered only calls this with a non-empty finger code, so this early return does not
        // trigger from that path.
        val fingerCode = enrollmentData.fingerCode ?: return
        // Any exception thrown here propagates to the catch in onDiscovered and is shown as
        // "Failed to read NFC tag".
        val finger = Finger.valueOf(fingerCode)
        val fingerName = finger.fingerName
        val scanFingerDialog = SweetAlertDialog(
            this,
            SweetAlertDialog.PROGRESS_TYPE
        )
            .setContentText("Ask ${profile.name} to place their $fingerName on the scanner")
            .setCancelButton("Cancel") {
                it.dismissWithAnimation()
            }
        // Dismissing the dialog, including through Cancel, runs resetState so scanning can start
        // over with another tag.
        this.scanFingerDialog = scanFingerDialog
            .cancelable(false)
            .onDismiss { resetState() }
        this.scanFingerDialog?.show()
        fingerprintScannerDelegate.startVerify(enrollmentData.data)
    }

    private fun resetState() {
        fingerprintScannerDelegate.stopVerify()
        nfcDiscoveryDelegate.startDiscovery()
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
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        Timber.i("NFC tag discovered: %s", serial)

        // Created on the main thread before the coroutine starts; it is shown and dismissed around
        // the background read.
        val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Loading...")
            .cancelable(false)

        // Tag parsing and the repository lookup run on IO, while every dialog and result step
        // switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    dialog.show()
                }

                try {
                    val data = NFCUtils.read(rawMessages)
                    val profile =
                        profileRepository.findBySerial(serial) ?: throw ServiceException("Profile not found")
                    this@ProfileLoginActivity.profile = profile

                    withContext(Dispatchers.Main) {
                        // Tags carrying an enrolled fingerprint require verification before returning the profile
                        if (data.data == null || data.fingerCode.isNullOrEmpty()) {
                            val intent = Intent(action)
                            intent.putExtra(SCAN_PROFILE_RESULT, profile)
                            setResult(Activity.RESULT_OK, intent)
                            this@ProfileLoginActivity.finish()
                        } else {
                            startFingerPrintVerify(profile, data)
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // Only ServiceException messages reach the user verbatim; other failures get a
                    // fixed text.
                    val message = when (e) {
                        is EmptyNFCTagException -> "Empty NFC tag"
                        is ServiceException -> e.message
                        else -> "Failed to read NFC tag"
                    }

                    withContext(Dispatchers.Main) {
                        createDialog(SweetAlertDialog.ERROR_TYPE, message)
                            .hideConfirmButton()
                            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                // After the 3-second auto-dismiss, discovery restarts so the user
                                // can tap a tag again.
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            .cancelable(false)
                            .show()
                    }
                }
            } finally {
                // Runs on success, error and coroutine cancellation alike, so the loading dialog
                // never stays up.
                dialog.dismiss()
            }
        }
    }

    override fun onFingerprintDeviceReady() {
        Timber.i("Fingerprint device is ready")
    }

    /**
     * Raw captures are not used here; only the verify result matters.
     */
    override fun onFingerprint(data: ByteArray?) {
    }

    override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {

        // Swapping in a logging-only dismiss listener keeps this dismissal from running
        // resetState. On failure, the error dialog's own dismissal restarts scanning instead.
        scanFingerDialog?.setOnDismissListener {
            Timber.d("Dismissing scan finger dialog in onFingerPrintVerified")
        }
        scanFingerDialog?.dismissWithAnimation()

        if (!success) {
            createDialog(SweetAlertDialog.ERROR_TYPE, "Verification failed", errorMessage)
                .setConfirmClickListener { it.dismissWithAnimation() }
                .onDismiss { resetState() }
                .show()
        } else {
            val intent = Intent(action)
            intent.putExtra(SCAN_PROFILE_RESULT, profile)
            setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }

    override fun onFingerprintDeviceNotFound() {
        // Later reports are ignored once the dialog has appeared, even after it has been
        // dismissed.
        if (noFingerprintDialogShown)
            return

        noFingerprintDialogShown = true

        createDialog(SweetAlertDialog.ERROR_TYPE, "Fingerprint device not found")
            .setCancelButton("Exit") {
                it.dismiss()
                this@ProfileLoginActivity.finish()
            }
            .setConfirmButton("OK") {
                it.dismissWithAnimation()
            }
            .show()
    }
}
