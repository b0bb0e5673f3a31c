/*
 * Runs adult registration from a paged form through supervisor approval, photo upload, a
 * registration call and then biometric enrollment. onNext receives the collected AdultDetails and
 * keeps them in registerData while SupervisorLoginActivity runs. The supervisor serial it returns
 * starts the upload coroutine and then the registration coroutine. On success GateEnrollActivity
 * is opened, and its result clears the held state and finishes this screen. Re-enrolling an
 * existing Profile takes a parallel path: incomplete profiles go to CompleteAdultProfileActivity
 * first, and complete ones go through supervisor login straight to enrollment, each step routed
 * back by its request code.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityGateRegistrationBinding
import ke.co.safeguard.biometrics.gatekeeper.common.AdultRegistrationData
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.register.OnRegisterStepListener
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.hideSoftInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class RegisterAdultActivity :
    Hilt_RegisterAdultActivity(),
    OnRegisterStepListener<AdultDetails> {

    /**
     * binding is lateinit and is only assigned in onCreate, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayout(): View = binding.root

    private lateinit var binding: ActivityGateRegistrationBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gateRepository: GateRepository

    /**
     * Stays null until the activity first reaches the resumed state, because the adapter is built
     * inside launchWhenResumed.
     */
    private var adapter: RegisterAdultAdapter? = null

    /**
     * Holds the form details between onNext and the supervisor login result. When it is null,
     * doRegister(serial) returns without doing anything, and enrollment results reset it to null.
     */
    private var registerData: RegisterData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGateRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The pager gets no adapter until the activity is resumed, so no page exists before then.
        lifecycleScope.launchWhenResumed {
            val adapter = RegisterAdultAdapter(this@RegisterAdultActivity)
            this@RegisterAdultActivity.adapter = adapter
            // Keeping three pages on each side alive preserves what was entered on earlier steps.
            // Turning off swiping leaves page changes to onBack and to code that sets currentItem.
            binding.viewPager.offscreenPageLimit = 3
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = adapter
        }
    }

    /**
     * Dispatches each returning activity by request code; codes not listed here are passed to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ENROLL_REQUEST_CODE -> {
                // Both held values are cleared whatever the enrollment outcome. Only RESULT_OK
                // ends this screen and passes success on to the caller.
                registerData = null
                gateUser = null
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
            SUPERVISOR_LOGIN_ENROLL_CODE -> {
                val supervisorSerial = data?.getStringExtra("supervisor-serial")
                // A cancelled login or a missing or empty serial ends the flow silently, and
                // registerData is left as it was.
                if (resultCode == RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                    doRegister(supervisorSerial)
                }
            }
            SUPERVISOR_LOGIN_RE_ENROLL_CODE -> {
                val supervisorSerial = data?.getStringExtra("supervisor-serial")
                if (resultCode == RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                    doReEnroll(supervisorSerial)
                }
            }
            UPDATE_REQUEST_CODE -> {
                // A completed profile goes back through onReEnroll. If it is still incomplete
                // there, that method opens the completion screen again.
                val user: Profile? = data?.getParcelableExtra("user")
                if (resultCode == RESULT_OK && user != null) {
                    onReEnroll(user)
                } else {
                    createDialog(
                        type = SweetAlertDialog.ERROR_TYPE,
                        title = "Error",
                        content = "Failed to complete profile",
                    ).autoDismiss(4, TimeUnit.SECONDS, lifecycleScope).show()
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onBackPressed() {
        if (onBack()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Moves the pager back one page and reports that the back press was consumed. At index 2 the
     * pager goes to 1 and this returns true; at index 0 it returns false, so onBackPressed falls
     * through to super and the screen closes.
     */
    override fun onBack(): Boolean {
        hideSoftInput()
        val index = binding.viewPager.currentItem
        if (index <= 0) return false
        binding.viewPager.currentItem = index - 1
        return true
    }

    /**
     * Always returns null. register only stores the data and opens supervisor login, so the upload
     * and registration happen later in onActivityResult.
     */
    override fun onNext(data: AdultDetails): String? {
        hideSoftInput()
        register(
            type = data.type,
            userType = data.userType,
            staffId = data.staffId,
            departmentId = data.departmentId,
            salutation = data.salutation,
            firstName = data.firstName,
            lastName = data.lastName,
            centerPhoto = data.centerPhoto,
            phoneNumber = data.phoneNumber,
            idNumber = data.idNumber,
            idFrontPhoto = data.idFrontPhoto,
        )
        return null
    }

    /**
     * Holds the profile being re-enrolled between onReEnroll and the supervisor login result;
     * enrollment results reset it to null.
     */
    private var gateUser: Profile? = null

    override fun onReEnroll(user: Profile) {
        if (user.isComplete) {
            gateUser = user
            val intent = Intent(this, SupervisorLoginActivity::class.java)
            intent.putExtra("remove-gold-card", true)
            startActivityForResult(intent, SUPERVISOR_LOGIN_RE_ENROLL_CODE)
            return
        }
        val intent = Intent(this, CompleteAdultProfileActivity::class.java)
        intent.putExtra("user", user)
        startActivityForResult(intent, UPDATE_REQUEST_CODE)
    }

    /**
     * Does nothing if gateUser is unset. Otherwise it sends that profile and the approving
     * supervisor's serial to enrollment.
     */
    private fun doReEnroll(supervisorSerial: String) {
        val user = gateUser ?: return
        val intent = Intent(this, GateEnrollActivity::class.java)
        intent.putExtra("user", user)
        intent.putExtra("supervisor-serial", supervisorSerial)
        startActivityForResult(intent, ENROLL_REQUEST_CODE)
    }

    /**
     * Keeps the raw photo bytes until a supervisor approves; nothing is uploaded before then.
     */
    private fun register(
        type: Int,
        userType: Int,
        staffId: String?,
        departmentId: Int?,
        salutation: String,
        firstName: String,
        lastName: String,
        centerPhoto: ByteArray,
        phoneNumber: String,
        idNumber: String,
        idFrontPhoto: ByteArray,
    ) {
        registerData = RegisterData(
            type = type,
            userType = userType,
            staffId = staffId,
            departmentId = departmentId,
            salutation = salutation,
            firstName = firstName,
            lastName = lastName,
            centerPhoto = centerPhoto,
            phoneNumber = phoneNumber,
            idNumber = idNumber,
            idFrontPhoto = idFrontPhoto,
        )
        val intent = Intent(this, SupervisorLoginActivity::class.java)
        intent.putExtra("remove-gold-card", true)
        startActivityForResult(intent, SUPERVISOR_LOGIN_ENROLL_CODE)
    }

    /**
     * First half of registration. It shows a progress dialog that cannot be cancelled and uploads
     * both photos on the IO dispatcher, one after the other. It then passes the returned URLs to
     * the overload below, which dismisses the dialog when it finishes.
     */
    private fun doRegister(supervisorSerial: String) {
        val data = registerData ?: return
        progressDialog = createDialog(
            type = SweetAlertDialog.PROGRESS_TYPE,
            title = "Registering...",
        )
        progressDialog?.cancelable(false)
        progressDialog?.show()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Upload both photos first, then register with their returned URLs
                val timestamp = LocalDateTime.now()
                    .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
                val centerPhotoUrl = gateRepository.uploadPhoto(
                    photo = data.centerPhoto,
                    name = "${UUID.randomUUID()}_$timestamp.jpg",
                )
                val frontPhotoUrl = gateRepository.uploadPhoto(
                    photo = data.idFrontPhoto,
                    name = "${UUID.randomUUID()}_id_$timestamp.jpg",
                )
                // The overload starts its own lifecycleScope coroutine, so this block returns
                // straight away and the progress dialog stays up until that coroutine's finally
                // block runs.
                withContext(Dispatchers.Main) {
                    doRegister(
                        type = data.type,
                        userType = data.userType,
                        staffId = data.staffId,
                        departmentId = data.departmentId,
                        salutation = data.salutation,
                        firstName = data.firstName,
                        lastName = data.lastName,
                        centerPhoto = centerPhotoUrl,
                        phoneNumber = data.phoneNumber,
                        idNumber = data.idNumber,
                        idFrontPhoto = frontPhotoUrl,
                        supervisorSerial = supervisorSerial,
                    )
                }
            } catch (e: Exception) {
                // A ServiceException's own message is shown unchanged; any other failure in either
                // upload shows a generic upload error.
                val msg = if (e is ServiceException) {
                    e.message
                } else {
                    "Failed to upload photo"
                }
                withContext(Dispatchers.Main) {
                    // Only this failure path dismisses the dialog here. On success, dismissal is
                    // left to the overload's finally block.
                    progressDialog?.dismiss()
                    createDialog(
                        type = SweetAlertDialog.ERROR_TYPE,
                        title = "Error",
                        content = msg,
                    ).hideConfirmButton().cancelable(true).autoDismiss(
                        3,
                        TimeUnit.SECONDS,
                        lifecycleScope,
                    ).show()
                }
            }
        }
    }

    /**
     * Shared by both doRegister overloads: the first one creates and shows it, and either its
     * catch block or the overload's finally block dismisses it.
     */
    var progressDialog: SweetAlertDialog? = null

    /**
     * Second half of registration. It sends the form fields, the uploaded photo URLs, the
     * supervisor serial, the device's ANDROID_ID and the stored site serial to registerAdult.
     */
    private fun doRegister(
        type: Int,
        userType: Int,
        staffId: String?,
        departmentId: Int?,
        salutation: String,
        firstName: String,
        lastName: String,
        centerPhoto: String,
        phoneNumber: String,
        idNumber: String,
        idFrontPhoto: String,
        supervisorSerial: String,
    ) {
        val deviceId =
            Settings.Secure.getString(this.applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // If no site serial has been stored, an empty string is sent.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val data = AdultRegistrationData(
                    deviceId = deviceId,
                    siteSerial = siteSerial,
                    supervisorSerial = supervisorSerial,
                    userType = userType,
                    staffId = staffId,
                    departmentId = departmentId,
                    type = type,
                    salutation = salutation,
                    centerPhoto = centerPhoto,
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = phoneNumber,
                    idNumber = idNumber,
                    idFrontPhoto = idFrontPhoto,
                )
                // The returned user is the profile that enrollment receives after the success
                // dialog.
                val user = gateRepository.registerAdult(data)
                withContext(Dispatchers.Main) {
                    // The block passed to autoDismiss opens enrollment with the new user and the
                    // same supervisor serial, so no second supervisor login is needed.
                    createDialog(
                        type = SweetAlertDialog.SUCCESS_TYPE,
                        title = "Registration successful",
                    ).cancelable(false).hideConfirmButton().autoDismiss(
                        3,
                        TimeUnit.SECONDS,
                        lifecycleScope,
                    ) {
                        val intent = Intent(
                            this@RegisterAdultActivity,
                            GateEnrollActivity::class.java,
                        )
                        intent.putExtra("user", user)
                        intent.putExtra("supervisor-serial", supervisorSerial)
                        startActivityForResult(intent, ENROLL_REQUEST_CODE)
                    }.show()
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Only ServiceException messages reach the user; everything else shows a fixed
                // text, and the full exception is only logged.
                val msg = if (e is ServiceException) e.message else "Failed to register user"
                withContext(Dispatchers.Main) {
                    createDialog(
                        type = SweetAlertDialog.ERROR_TYPE,
                        title = "Error",
                        content = msg,
                    ).cancelable(false).hideConfirmButton().autoDismiss(
                        3,
                        TimeUnit.SECONDS,
                        lifecycleScope,
                    ).show()
                }
            } finally {
                // Runs after both success and failure, so the progress dialog created by the
                // upload step is closed either way.
                withContext(Dispatchers.Main) {
                    progressDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Equality and hashing are written by hand because the two ByteArray fields would otherwise
     * compare by identity. Here photos compare by content.
     */
    private data class RegisterData(
        val type: Int,
        val userType: Int,
        val staffId: String?,
        val departmentId: Int?,
        val salutation: String,
        val firstName: String,
        val lastName: String,
        val centerPhoto: ByteArray,
        val phoneNumber: String,
        val idNumber: String,
        val idFrontPhoto: ByteArray,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RegisterData

            if (type != other.type) return false
            if (userType != other.userType) return false
            if (staffId != other.staffId) return false
            if (departmentId != other.departmentId) return false
            if (salutation != other.salutation) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            if (!centerPhoto.contentEquals(other.centerPhoto)) return false
            if (phoneNumber != other.phoneNumber) return false
            if (idNumber != other.idNumber) return false
            if (!idFrontPhoto.contentEquals(other.idFrontPhoto)) return false

            return true
        }

        override fun hashCode(): Int {
            var result = type
            result = 31 * result + userType
            result = 31 * result + (staffId?.hashCode() ?: 0)
            // A null departmentId and 0 add the same amount to the hash, which is allowed because
            // equals still tells them apart.
            result = 31 * result + (departmentId ?: 0)
            result = 31 * result + salutation.hashCode()
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + centerPhoto.contentHashCode()
            result = 31 * result + phoneNumber.hashCode()
            result = 31 * result + idNumber.hashCode()
            result = 31 * result + idFrontPhoto.contentHashCode()
            return result
        }
    }

    /**
     * Request codes that onActivityResult uses to route results. Each code is distinct, so every
     * returning activity reaches exactly one branch.
     */
    companion object {
        const val ENROLL_REQUEST_CODE = 1
        const val SUPERVISOR_LOGIN_ENROLL_CODE = 2
        const val SUPERVISOR_LOGIN_RE_ENROLL_CODE = 3
        private const val UPDATE_REQUEST_CODE = 10
    }
}
