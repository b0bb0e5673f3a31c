/*
 * Confirms that a minor is accompanied by a recognised guardian. It reads the guardian's NFC tag,
 * looks up the guardian's profile by the tag serial and checks it against the minor's guardian
 * list. It then matches a fingerprint against the template stored on the tag. The NFC callback
 * fills guardianData, guardianUser and cardSerial, and the fingerprint callbacks read them back,
 * so the tag may be read before or after the scanner reports ready. When the "disable_biometric"
 * preference is true, no scanner is created and success is reported straight after the tag check;
 * on errors, the three fields are cleared and discovery restarts.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify

import android.content.Intent
import android.content.SharedPreferences
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.FragmentVerifyMinorBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class VerifyMinorFragment : Hilt_VerifyMinorFragment() {

    /**
     * Assigned in onCreateView, which runs before onResume, so startNFCScan can reach the views
     * when it is called from onResume.
     */
    private lateinit var binding: FragmentVerifyMinorBinding
    /**
     * Set only by onFingerprintDeviceReady. Until then startFingerprintVerify returns silently,
     * and the ready callback replays the pending verification.
     */
    private var fingerprintReady = false
    private lateinit var minorUser: Profile
    /**
     * Together with guardianUser, this holds a tag that has passed the checks, so a pause and
     * resume does not ask for the tag again.
     */
    private var guardianData: EnrollmentData? = null
    private var guardianUser: Profile? = null
    private var cardSerial: String? = null
    private var isFingerprintDisabled = false

    /**
     * Stays null when biometrics are disabled, which is why every use goes through a safe call.
     */
    private var fingerprintScannerDelegate: FingerprintScannerDelegate? = null

    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate

    @Inject
    lateinit var repository: ProfileRepository
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the minor's profile the screen has nothing to check against, so the host
        // activity is finished and setup stops here.
        minorUser = arguments?.getParcelable(minorUserKey) ?: run {
            requireActivity().finish(); return
        }
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(requireActivity(), nfcScanCallback)
        isFingerprintDisabled = sharedPreferences.getBoolean("disable_biometric", false)
        if (!isFingerprintDisabled)
            fingerprintScannerDelegate = FingerprintScannerDelegate.create(requireActivity(), fingerprintScanCallback)
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()

        // Discovery restarts only while no guardian has been accepted. This keeps an accepted
        // guardian across pause and resume.
        if (guardianUser == null || guardianData == null)
            startNFCScan()
    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
        fingerprintScannerDelegate?.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        fingerprintScannerDelegate?.destroy()
    }

    /**
     * Tag intents that reach the fragment are handed to the delegate, which ends in
     * nfcScanCallback.
     */
    override fun onNewIntent(intent: Intent) {
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVerifyMinorBinding.inflate(inflater, container, false)
        // The finger to scan comes from the tag, so the finger picker is hidden.
        binding.fingerprintLayout.apply {
            spinnerSelectFinger.visibility = View.GONE
            selectFingerTextView.visibility = View.GONE
        }
        binding.nfcLayout.textLabel.text = "Scan guardian's or parent's tag"
        return binding.root
    }

    private fun startNFCScan() {
        binding.fingerprintLayoutContainer.visibility = View.GONE
        binding.nfcLayoutContainer.visibility = View.VISIBLE
        nfcDiscoveryDelegate.startDiscovery()
    }

    private val nfcScanCallback = object : NFCDiscoveryDelegate.Callback {
        override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
            // Stored before reading so that the error path can clear it along with the other
            // guardian fields.
            cardSerial = serial
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // An empty tag raises EmptyNFCTagException, which the catch block turns into
                    // "Empty NFC tag".
                    val data = NFCUtils.read(rawMessages)
                    guardianData = data
                    val user = repository.findBySerial(serial) ?:
                    throw ServiceException("Parent/guardian not found")
                    // A minor without a guardian list accepts any guardian
                    minorUser.guardianIds?.apply { if (!contains(user.id)) throw ServiceException("Not minor's parent/guardian") }
                    guardianUser = user
                    binding.fingerprintLayoutContainer.visibility = View.GONE
                    binding.nfcLayoutContainer.visibility = View.VISIBLE
                    // Dialogs and scanner calls run on the main thread.
                    withContext(Dispatchers.Main) {
                        if (isFingerprintDisabled)
                            recordCallback?.onSuccess(user.id, serial)
                        else
                            startFingerprintVerify(data, user)
                    }
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        // For example, an unknown serial throws ServiceException("Parent/guardian
                        // not found") and that text is shown. Any exception that is neither type
                        // shows "Guardian/Parent not found".
                        val error = when(ex) {
                            is ServiceException -> ex.message
                            is EmptyNFCTagException -> "Empty NFC tag"
                            else -> "Guardian/Parent not found"
                        }
                        // The dialog cannot be cancelled and has no button. After 3 seconds it
                        // clears the guardian state, so neither onResume nor the ready callback
                        // replays a rejected tag, and then it waits for a new tag.
                        SweetAlertDialog(
                            requireContext(),
                            SweetAlertDialog.ERROR_TYPE
                        ).setTitleText("Error")
                            .setContentText(error)
                            .cancelable(false)
                            .hideConfirmButton()
                            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                guardianData = null
                                guardianUser = null
                                cardSerial = null
                                startNFCScan()
                            }
                            .show()
                    }
                }
            }
        }
    }

    private fun startFingerprintVerify(enrollmentData: EnrollmentData, user: Profile) {
        // If the scanner is not ready yet, onFingerprintDeviceReady calls this again once
        // guardianData and guardianUser are set.
        if (!fingerprintReady) return
        binding.fingerprintLayoutContainer.visibility = View.VISIBLE
        binding.nfcLayoutContainer.visibility = View.GONE
        // The finger is named from the code stored on the tag, for example the prompt "Ask <name>
        // to place <finger> on scanner".
        val fingerName = Finger.nameOf(enrollmentData.fingerCode)
        binding.fingerprintLayout.scanBiometricText.text = "Ask ${user.name} to place $fingerName on scanner"
        // The tag's template is matched by the scanner, and the outcome arrives in
        // onFingerprintVerified.
        fingerprintScannerDelegate?.startVerify(enrollmentData.data)
    }

    private val fingerprintScanCallback = object : FingerprintScannerDelegate.Callback {
        override fun onFingerprintDeviceReady() {
            Timber.d("Fingerprint device ready")
            fingerprintReady = true
            // Deferred until the fragment is resumed, so verification only starts on a visible
            // screen. This covers a tag that was read before the device became ready.
            lifecycleScope.launchWhenResumed {
                val data = guardianData
                val user = guardianUser
                if (user != null && data != null)
                    startFingerprintVerify(data, user)
            }
        }

        override fun onFingerprint(data: ByteArray?) {
            // Only logs the template size; a null result logs 0.
            Timber.d("Fingerprint scanned: ${data?.size ?: 0}")
        }

        override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {
            Timber.d("Fingerprint verified: %s (%s)", success, errorMessage)
            if (!success) {
                SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Fingerprint not verified")
                    .setContentText(errorMessage)
                    .cancelable(false)
                    .setConfirmButton("Try again") {
                        it.dismiss()
                        // Retries with the same tag data, and only if both guardian fields are
                        // still set.
                        guardianData?.let { data -> guardianUser?.let { user -> startFingerprintVerify(data, user) } }
                    }
                    .setCancelButton("Cancel") { requireActivity().finish() }
                    .show()
                return
            }
            // A successful match reports the accepted guardian's id and the tag serial.
            recordCallback?.onSuccess(guardianUser?.id, cardSerial)
        }

        override fun onFingerprintDeviceNotFound() {
            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Fingerprint device not found")
                .cancelable(false)
                .setConfirmButton("Exit") { it.dismiss(); requireActivity().finish() }
                .show()
        }
    }

    companion object {

        private const val minorUserKey = "minor-user"

        /**
         * Stores the given profile under minorUserKey, the argument that onCreate requires as the
         * minor being verified.
         */
        fun create(gateUser: Profile) = VerifyMinorFragment()
            .apply { arguments = Bundle().apply { putParcelable(minorUserKey, gateUser) } }

    }

}
