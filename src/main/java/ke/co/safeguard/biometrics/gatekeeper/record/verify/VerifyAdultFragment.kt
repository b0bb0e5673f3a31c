/*
 * Verifies an adult against the fingerprint stored in their enrollment data, or skips scanning and
 * shows their profile instead. onCreate reads the arguments packed by create, decides
 * isFingerprintDisabled, and creates the scanner delegate only when scanning is on. onCreateView
 * then shows one of two layouts based on that flag. When scanning, the delegate's callback starts
 * verification once the device is ready and the fragment is resumed, offers a retry through a
 * dialog on failure, and reports success through recordCallback. When scanning is disabled,
 * onActivityCreated reports success at once.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.FragmentVerifyFingerprintBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.record.RecordCallback
import ke.co.safeguard.biometrics.utils.cancelable
import timber.log.Timber

@AndroidEntryPoint
class VerifyAdultFragment : Hilt_VerifyAdultFragment() {

    private lateinit var binding: FragmentVerifyFingerprintBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Stays null when scanning is disabled, so every use below goes through a safe call.
     */
    private var fingerprintScannerDelegate: FingerprintScannerDelegate? = null

    private lateinit var userData: EnrollmentData
    private lateinit var user: Profile

    /**
     * Set once in onCreate and read later by onCreateView and onActivityCreated, so both agree on
     * which path is taken.
     */
    private var isFingerprintDisabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val enrollmentData = arguments?.getParcelable<EnrollmentData>(enrollmentDataKey)
        val profile = arguments?.getParcelable<Profile>(userKey)
        val allowIncomplete = arguments?.getBoolean(allowIncompleteKey) ?: false

        // Both parcelables are required; if either is missing the host activity is finished and
        // userData and user are left unassigned.
        if (enrollmentData != null && profile != null) {
            userData = enrollmentData
            user = profile

            // A device-wide preference that turns off scanning for every user, regardless of the
            // enrollment data.
            val disableBiometric = sharedPreferences.getBoolean("disable_biometric", false)
            // When allowed, an enrollment without a stored fingerprint skips scanning
            val incomplete = allowIncomplete && (userData.fingerCode == null || userData.data == null)
            // For example, allowIncomplete true with a null fingerCode gives incomplete true, so
            // no scan; with allowIncomplete false the same data still scans unless
            // disable_biometric is set.
            isFingerprintDisabled = incomplete || disableBiometric

            if (!isFingerprintDisabled) {
                // The callback is a property initialised when the instance is constructed, so it
                // already exists by the time onCreate passes it here.
                fingerprintScannerDelegate = FingerprintScannerDelegate.create(requireActivity(), fingerprintScanCallback)
            }
        } else {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the scanner whenever the fragment leaves the foreground.
        fingerprintScannerDelegate?.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the delegate when the fragment is finally torn down.
        fingerprintScannerDelegate?.destroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVerifyFingerprintBinding.inflate(inflater, container, false)

        // Exactly one of the two layouts is visible, chosen by the same flag.
        binding.profileLayout.root.visibility = if (isFingerprintDisabled) View.VISIBLE else View.GONE
        binding.fingerprintLayout.root.visibility = if (!isFingerprintDisabled) View.VISIBLE else View.GONE

        if (isFingerprintDisabled) {
            binding.profileLayout.apply {
                editTextType.setText(user.userType.title())
                editTextFirstName.setText(user.firstName)
                editTextMiddleName.setText(user.middleName)
                editTextLastName.setText(user.lastName)
                editTextPhoneNumber.setText(user.phoneNumber)
                editTextIdNumber.setText(user.idNumber)
                editTextSalutation.setText(user.salutation)

                // The staff ID row is shown only for STAFF users, although its text is filled in
                // for every user type.
                val isStaff = user.userType == UserType.STAFF
                labelStaffId.visibility = if (isStaff) View.VISIBLE else View.GONE
                editTextStaffId.visibility = if (isStaff) View.VISIBLE else View.GONE
                editTextStaffId.setText(user.staffId)
            }
        } else {
            binding.fingerprintLayout.apply {
                // The finger picker is hidden because the finger to scan is fixed by the
                // enrollment's fingerCode.
                selectFingerTextView.visibility = View.GONE
                spinnerSelectFinger.visibility = View.GONE
                scanBiometricText.visibility = View.VISIBLE

                scanBiometricText.text = "Ask ${user.name} to place ${Finger.nameOf(userData.fingerCode)} on scanner"
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after super.onActivityCreated, which is where VerifyFragment assigns recordCallback
        // from the host activity, so success can be reported with no scan.
        if (isFingerprintDisabled) {
            recordCallback?.onSuccess(null, null)
        }
    }

    private val fingerprintScanCallback = object : FingerprintScannerDelegate.Callback {
        override fun onFingerprint(data: ByteArray?) {
            // Logs only the byte count, or "0" when the data is null; the template itself is never
            // written to the log.
            Timber.d("Fingerprint scanned: ${data?.size ?: "0"}")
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
                        // Retries against the same stored template from the enrollment data.
                        fingerprintScannerDelegate?.startVerify(userData.data)
                    }
                    .setCancelButton("Cancel") {
                        // Cancelling finishes the activity rather than reporting a result.
                        requireActivity().finish()
                    }
                    .show()
                return
            }

            // Success reports null for both values, the same as the disabled path.
            recordCallback?.onSuccess(null, null)
        }

        override fun onFingerprintDeviceReady() {
            Timber.d("Fingerprint device ready")
            // Holds the verify call until the fragment is resumed, so a device that becomes ready
            // while paused is not scanned against.
            lifecycleScope.launchWhenResumed {
                fingerprintScannerDelegate?.startVerify(userData.data)
            }
        }

        override fun onFingerprintDeviceNotFound() {
            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Fingerprint device not found")
                .cancelable(false)
                .setConfirmButton("Exit") {
                    it.dismiss()
                    // Without a device this fragment has no way forward, so the only option is to
                    // close the activity.
                    requireActivity().finish()
                }
                .show()
        }
    }

    companion object {

        private const val enrollmentDataKey = "enrollment-data"
        private const val userKey = "user"
        private const val allowIncompleteKey = "allow-incomplete"

        /**
         * Packs the arguments that onCreate expects under the private keys above; a fragment built
         * another way finishes its activity in onCreate.
         */
        fun create(enrollmentData: EnrollmentData, user: Profile, allowInComplete: Boolean): VerifyAdultFragment {
            return VerifyAdultFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(enrollmentDataKey, enrollmentData)
                    putParcelable(userKey, user)
                    putBoolean(allowIncompleteKey, allowInComplete)
                }
            }
        }
    }
}
