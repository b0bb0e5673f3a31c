/*
 * Verifies a vehicle's driver in two steps: reading the driver's NFC tag, then matching a live
 * fingerprint against the template stored on that tag. The vehicle profile comes in through the
 * arguments bundle built by create, and without it the host activity is finished. When a tag is
 * found, its enrollment data is decoded and the driver is looked up by tag serial. The serial,
 * enrollment data and profile are kept in fields shared with the fingerprint callbacks.
 * Verification starts only once the scanner is ready and a driver is known, and a match sends the
 * driver id and serial to recordCallback.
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
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.FragmentVerifyVehicleBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class VerifyVehicleFragment : Hilt_VerifyVehicleFragment() {

    private lateinit var binding: FragmentVerifyVehicleBinding

    /**
     * Initialized only in onCreate after a vehicle argument is found, and resumed, paused and fed
     * intents by the lifecycle methods below.
     */
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate

    /**
     * Stays null when the disable_biometric preference is set, which is why every use goes through
     * a safe call.
     */
    private var fingerprintScannerDelegate: FingerprintScannerDelegate? = null

    private var vehicle: Profile? = null
    /**
     * Filled by the NFC callback and cleared together with driverData and driverUser when the
     * lookup fails, so a retry starts from an empty state.
     */
    private var cardSerial: String? = null
    private var driverData: EnrollmentData? = null
    private var driverUser: Profile? = null

    /**
     * Set by onFingerprintDeviceReady, and checked by startFingerprintVerify so verification is
     * never asked of a scanner that has not reported ready.
     */
    private var fingerprintReady = false
    /**
     * Read once in onCreate. When true, a successful tag lookup goes straight to recordCallback
     * with no fingerprint step.
     */
    private var isFingerprintDisabled = false

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the profile stored under vehicleKey by create, so a fragment built any other way
        // ends the activity here.
        val vehicle = arguments?.getParcelable<Profile>(vehicleKey)
        if (vehicle == null) {
            requireActivity().finish()
            return
        }
        this.vehicle = vehicle
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(requireActivity(), nfcScanCallback)
        // The preference defaults to false, so the fingerprint step is on unless it is turned off.
        isFingerprintDisabled = sharedPreferences.getBoolean("disable_biometric", false)
        if (!isFingerprintDisabled) {
            fingerprintScannerDelegate = FingerprintScannerDelegate.create(requireActivity(), fingerprintScanCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
        // A scan is restarted only while no driver has been identified, so coming back to the
        // screen after a successful tag read does not throw that result away.
        if (driverUser == null || driverData == null) {
            startNFCScan()
        }
    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
        // Stops any scan in progress while the screen is not visible.
        fingerprintScannerDelegate?.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        fingerprintScannerDelegate?.destroy()
    }

    override fun onNewIntent(intent: Intent) {
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyVehicleBinding.inflate(inflater, container, false)
        with(binding) {
            // The finger to scan comes from the tag's fingerCode, so the finger picker is hidden.
            fingerprintLayout.spinnerSelectFinger.visibility = View.GONE
            fingerprintLayout.selectFingerTextView.visibility = View.GONE
            nfcLayout.textLabel.text = "Scan driver's tag"
        }
        return binding.root
    }

    private fun startNFCScan() {
        with(binding) {
            fingerprintLayoutContainer.visibility = View.GONE
            nfcLayoutContainer.visibility = View.VISIBLE
        }
        // Called on first resume and again after a failed lookup's alert is dismissed.
        nfcDiscoveryDelegate.startDiscovery()
    }

    private fun startFingerprintVerify(driverData: EnrollmentData, driverUser: Profile) {
        // If the scanner is not ready yet, nothing happens here, and onFingerprintDeviceReady
        // calls this again once the driver fields are set.
        if (!fingerprintReady) return

        with(binding) {
            // Show fingerprint layout
            fingerprintLayoutContainer.visibility = View.VISIBLE
            nfcLayoutContainer.visibility = View.GONE

            val fingerName = Finger.nameOf(driverData.fingerCode)
            fingerprintLayout.scanBiometricText.text =
                "Ask ${driverUser.name} to place $fingerName on scanner"

            // The template read from the tag is handed to the scanner, and the result comes back
            // through onFingerprintVerified.
            fingerprintScannerDelegate?.startVerify(driverData.data)
        }
    }

    private val nfcScanCallback = object : NFCDiscoveryDelegate.Callback {
        override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
            // The serial is stored before the lookup, so it is set even if the read fails. It is
            // cleared again in the alert's dismiss action.
            cardSerial = serial
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Decoding the NDEF records and the repository lookup both run on the IO
                    // dispatcher, and any exception from either lands in the catch below.
                    val driverData = NFCUtils.read(rawMessages)
                    this@VerifyVehicleFragment.driverData = driverData
                    val driverUser = repository.findBySerial(serial)
                        ?: throw ServiceException("Driver not found")
                    this@VerifyVehicleFragment.driverUser = driverUser

                    // Keep the NFC layout shown until the next step takes over
                    with(binding) {
                        fingerprintLayoutContainer.visibility = View.GONE
                        nfcLayoutContainer.visibility = View.VISIBLE
                    }

                    // Switches back to the main thread before touching the scanner or
                    // recordCallback.
                    withContext(Dispatchers.Main) {
                        if (isFingerprintDisabled) {
                            recordCallback?.onSuccess(driverUser.id, serial)
                        } else {
                            startFingerprintVerify(driverData, driverUser)
                        }
                    }
                } catch (e: Exception) {
                    // Only a ServiceException's own message is shown. Any other failure, such as a
                    // tag that cannot be decoded, is reported as a missing driver.
                    val message = if (e is ServiceException) e.message else "Driver not found"
                    withContext(Dispatchers.Main) {
                        SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText(message)
                            .hideConfirmButton()
                            .autoDismiss(3L, TimeUnit.SECONDS, lifecycleScope) {
                                // After 3 seconds the alert closes, the driver state is reset and
                                // discovery starts again for another tag.
                                cardSerial = null
                                driverData = null
                                driverUser = null
                                startNFCScan()
                            }
                            .show()
                    }
                }
            }
        }
    }

    private val fingerprintScanCallback = object : FingerprintScannerDelegate.Callback {
        override fun onFingerprintDeviceReady() {
            Timber.d("Fingerprint device ready")
            fingerprintReady = true
            // The start is held until the fragment is resumed. If the tag has not been read yet,
            // nothing starts here, and the NFC callback starts verification later because
            // fingerprintReady is now true.
            lifecycleScope.launchWhenResumed {
                val driverData = driverData ?: return@launchWhenResumed
                val driverUser = driverUser ?: return@launchWhenResumed
                startFingerprintVerify(driverData, driverUser)
            }
        }

        override fun onFingerprint(data: ByteArray?) {
            Timber.d("Fingerprint scanned: ${data?.size ?: 0}")
        }

        override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {
            Timber.d("Fingerprint verified: %s (%s)", success, errorMessage)
            if (success) {
                // Either value may be null if the fields were never set. They are passed on as
                // they are.
                recordCallback?.onSuccess(
                    driverUser?.id,
                    cardSerial
                )
                return
            }
            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Fingerprint not verified")
                .setContentText(errorMessage)
                .hideConfirmButton()
                .cancelable(false)
                .setConfirmButton("Try again") {
                    // Retrying uses the enrollment data already read from the tag, so the driver
                    // does not have to scan the tag again.
                    val driverData = driverData ?: return@setConfirmButton
                    val driverUser = driverUser ?: return@setConfirmButton
                    startFingerprintVerify(driverData, driverUser)
                }
                .setCancelButton("Cancel") {
                    // Cancelling ends the whole activity rather than going back to the NFC step.
                    requireActivity().finish()
                }
                .show()
        }

        override fun onFingerprintDeviceNotFound() {
            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Fingerprint device not found")
                .cancelable(false)
                .setConfirmButton("Exit") {
                    it.dismiss()
                    requireActivity().finish()
                }
                .show()
        }
    }

    companion object {
        /**
         * The same key is written by create and read in onCreate.
         */
        private const val vehicleKey = "vehicle-user"
        fun create(vehicle: Profile): VerifyVehicleFragment {
            return VerifyVehicleFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(vehicleKey, vehicle)
                }
            }
        }
    }
}
