/*
 * Shows a user's profile only after their enrolled fingerprint template is matched on a scanner.
 * onCreate reads the enrollment data, the profile and an allow-incomplete flag from the arguments
 * that create stores. Unless verification is skipped, it also builds a scanner delegate. The
 * delegate's callbacks drive the flow: when the device is ready, verification runs against the
 * stored template, and each result goes through showUserDetails, which toggles between the
 * fingerprint prompt and the profile panel. A failed match offers a retry or closes the activity,
 * and a missing device closes it too. The scan is stopped on pause and the delegate is destroyed
 * with the fragment.
 */
package ke.co.safeguard.biometrics.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.fingerprint.FingerprintScannerDelegate
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.FragmentVerifyUserBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.utils.cancelable
import timber.log.Timber

class VerifyUserFragment : Fragment() {

    private lateinit var userData: EnrollmentData
    private lateinit var user: Profile
    private var skipFingerprintCheck = false

    private lateinit var binding: FragmentVerifyUserBinding
    /**
     * Stays null when the fingerprint check is skipped, so every use goes through a safe call and
     * the lifecycle hooks become no-ops.
     */
    internal var fingerprintScannerDelegate: FingerprintScannerDelegate? = null

    private val fingerprintScanCallback = object : FingerprintScannerDelegate.Callback {
        override fun onFingerprintDeviceReady() {
            Timber.d("Fingerprint device ready")
            // launchWhenResumed holds startVerify until the fragment is resumed, so a device that
            // becomes ready while paused does not start a scan in the background.
            lifecycleScope.launchWhenResumed {
                fingerprintScannerDelegate?.startVerify(userData.data)
            }
        }

        override fun onFingerprintDeviceNotFound() {
            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Fingerprint device not found")
                .cancelable(false)
                .setConfirmButton(
                    "Exit"
                ) {
                    it.dismiss()
                    requireActivity().finish()
                }
                .show()
        }

        override fun onFingerprintVerified(success: Boolean, errorMessage: String?) {
            Timber.d("Fingerprint verified: %s (%s)", success, errorMessage)
            // A failure passes false, which keeps the fingerprint prompt showing behind the error
            // dialog unless the check is skipped.
            showUserDetails(success)
            if (success) {
                return
            }

            SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                .setTitleText("We are unable to authenticate this user at the moment, check you're using the right finger")
                .setContentText(errorMessage)
                .cancelable(false)
                .setConfirmButton("Try again") {
                    it.dismiss()
                    // Retry calls startVerify again with the same template directly, without
                    // waiting for another device-ready callback.
                    fingerprintScannerDelegate?.startVerify(userData.data)
                }
                .setCancelButton("Cancel") {
                    requireActivity().finish()
                }
                .show()
        }

        override fun onFingerprint(data: ByteArray?) {
            Timber.d("Fingerprint scanned: ${data?.size ?: "0"}")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values must be present or the fragment cannot work; they are copied into the
        // lateinit fields only after the null check.
        val userData = arguments?.getParcelable<EnrollmentData>(enrollmentDataKey)
        val user = arguments?.getParcelable<Profile>(userKey)
        val allowIncomplete = arguments?.getBoolean(allowIncompleteKey) ?: false

        if (userData == null || user == null) {
            requireActivity().finish()
            return
        }

        this.userData = userData
        this.user = user

        // Incomplete enrollments (no finger or no template) skip verification when allowed
        skipFingerprintCheck = allowIncomplete && (userData.fingerCode == null || userData.data == null)

        // For example, with allowIncomplete true and a null template, skipFingerprintCheck is
        // true, no delegate is created, and the profile is shown without a scan.
        if (!skipFingerprintCheck) {
            fingerprintScannerDelegate =
                FingerprintScannerDelegate.create(requireActivity(), fingerprintScanCallback)
        }
    }

    override fun onPause() {
        super.onPause()
        fingerprintScannerDelegate?.stopScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        fingerprintScannerDelegate?.destroy()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVerifyUserBinding.inflate(inflater, container, false)
        // Starts in the unverified state; with the skip flag set, this already shows the profile
        // panel.
        showUserDetails(false)
        return binding.root;
    }

    private fun showUserDetails(isVerified: Boolean) {
        // Example: isVerified false and skipFingerprintCheck true gives true, so the profile shows
        // and the fingerprint layout is hidden.
        val isProfileVisible = isVerified || skipFingerprintCheck
        binding.profileLayout.root.isVisible = isProfileVisible
        binding.fingerprintLayout.root.isVisible = !isProfileVisible

        if (isProfileVisible) {
            binding.profileLayout.editTextType.setText(user.userType.title())
            binding.profileLayout.editTextFirstName.setText(user.firstName)
            binding.profileLayout.editTextMiddleName.setText(user.middleName)
            binding.profileLayout.editTextLastName.setText(user.lastName)
            binding.profileLayout.editTextPhoneNumber.setText(user.phoneNumber)
            binding.profileLayout.editTextIdNumber.setText(user.idNumber)
            binding.profileLayout.editTextSalutation.setText(user.salutation)

            val isStaff = user.userType == UserType.STAFF
            binding.profileLayout.labelStaffId.isVisible = isStaff
            binding.profileLayout.editTextStaffId.isVisible = isStaff
            // The staff id text is set for every user type, but it is only visible to staff.
            binding.profileLayout.editTextStaffId.setText(user.staffId)
        } else {
            // Finger selection is hidden because the finger to use is fixed by the enrollment's
            // fingerCode.
            binding.fingerprintLayout.spinnerSelectFinger.isGone = true
            binding.fingerprintLayout.selectFingerTextView.isGone = true
            binding.fingerprintLayout.scanBiometricText.isVisible = true
            val fingerName = Finger.nameOf(userData.fingerCode)
            binding.fingerprintLayout.scanBiometricText.setText("Ask ${user.name} to place $fingerName on scanner")
        }
    }

    companion object {
        /**
         * These keys are shared by create and onCreate, so both sides must use the same constants.
         */
        private const val userKey = "user"
        private const val enrollmentDataKey = "enrollment-data"
        private const val allowIncompleteKey = "allow-incomplete"
        /**
         * Use this factory so that onCreate finds all three arguments.
         */
        fun create(
            enrollmentData: EnrollmentData,
            user: Profile,
            allowInComplete: Boolean
        ) = VerifyUserFragment().apply {
            arguments = Bundle().apply {
                putParcelable(enrollmentDataKey, enrollmentData)
                putParcelable(userKey, user)
                putBoolean(allowIncompleteKey, allowInComplete)
            }
        }
    }
}
