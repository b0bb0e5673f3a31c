/*
 * Runs a gatebook registration form: it checks typed phone, ID and staff numbers against stored
 * profiles, validates the form, then has a supervisor log in before it sends the data. onCreate
 * wires every field, and the register button saves the input in registrationData and starts
 * supervisor login. onActivityResult routes each returned result by request code. A successful
 * login leads to register, then runRegistration on the IO dispatcher, then
 * showRegistrationSuccess, which opens GateEnrollActivity, and an OK result from that screen
 * closes this one with OK. The selection fields userType, department and country, and the two
 * photo arrays, are set by pickers and results and read only when the register button is pressed.
 */
package ke.co.safeguard.biometrics.gatebook

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityGatebookRegisterBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.GatebookUserRegistrationData
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.register.adult.SearchUserParam
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.debounce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {
    /**
     * Kept so that showRegistrationSuccess can remove the profile observer once registration
     * succeeds.
     */
    private var profilesLiveData: LiveData<List<Profile>>? = null
    private lateinit var binding: ActivityGatebookRegisterBinding

    @Inject
    lateinit var profileRepository: ProfileRepository
    @Inject
    lateinit var gateRepository: GateRepository
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Set only by the register button after every check passes, and read by register when
     * supervisor login returns. It stays null until the first valid submit.
     */
    private var registrationData: RegistrationData? = null
    override fun getLayout(): View {
        return binding.root
    }

    /**
     * Set from the user type dialog. Its parentType decides whether the staff ID and department
     * fields are shown and required.
     */
    private var userType: IUserType? = null
    private var department: StaffDepartment? = null
    /**
     * Raw image bytes from the "image" extra of ImageCaptureActivity. They are null until a
     * capture succeeds, and a null photo is skipped at upload.
     */
    private var personPhoto: ByteArray? = null
    private var idPhoto: ByteArray? = null
    private var country: Country? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGatebookRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Every search request passes through the debounce helper with 500 ms and the lifecycle
        // scope. The observer and all three text listeners share this one instance.
        val debouncedSearchUser: (Pair<List<Profile>, SearchUserParam>) -> Unit =
            debounce(500L, lifecycleScope) {
                searchUser(
                    it
                )
            }

        // Read once here, with an empty string when the key is missing. The button handler
        // captures this value, so later preference changes are not seen by this screen.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""

        // The listeners below capture this variable itself, not its value, so they always search
        // the latest complete profiles. Until the first emission the list is empty and no search
        // can match.
        var users: List<Profile> = listOf()
        lifecycleScope.launch {
            try {
                profilesLiveData = profileRepository.listAll()
                // Each emission keeps only complete profiles and runs the search again with all
                // three current field values. A profile that arrives after the user has typed can
                // therefore still trigger a warning.
                profilesLiveData?.observe(this@RegisterActivity) { profiles ->
                    users = profiles.filter { it.isComplete }
                    // Search users
                    val phoneNumber = binding.editPhoneNumber.text.toString()
                    val idNumber = binding.editIdNumber.text.toString()
                    val staffId = binding.editStaffId.text.toString()
                    val params = SearchUserParam(phoneNumber, idNumber, staffId)
                    debouncedSearchUser(Pair(users, params))
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Disabled until the user types are loaded, and showUserTypes turns it back on. If the
        // load fails, the field stays disabled and shows an error.
        binding.editUserType.isEnabled = false
        binding.editUserType.isClickable = false

        // The two loads run one after the other in this coroutine. The departments are requested
        // only after the user type attempt has finished, whether it succeeded or failed. UI
        // changes switch to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val userTypes = gateRepository.getUserTypes()
                withContext(Dispatchers.Main) {
                    showUserTypes(userTypes)
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    binding.editUserType.error = "Failed to load user types"
                }
            }

            withContext(Dispatchers.Main) {
                binding.editStaffDepartment.isEnabled = false
                binding.editStaffDepartment.isClickable = false
            }
            try {
                val staffDepartments = gateRepository.getStaffDepartments()
                withContext(Dispatchers.Main) {
                    showStaffDepartments(staffDepartments)
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    binding.editStaffDepartment.error = "Failed to load staff departments"
                }
            }
        }

        // country picker
        val picker = CountryPicker.Builder().with(this)
            .listener { country: Country ->
                this.country = country
                binding.editTextCountry.setText(country.name)
                binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(
                    country.flag,
                    0,
                    0,
                    0
                )
                // Choosing a country replaces the whole phone number with the dial code, so any
                // digits typed earlier are lost.
                binding.editPhoneNumber.setText(country.dialCode, TextView.BufferType.NORMAL)
            }
            .build()

        binding.editTextCountry.setOnClickListener { picker.showBottomSheet(this) }

        binding.editPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            // If a country is set and the text no longer starts with its dial code, the text is
            // reset to the dial code and the cursor moved to its end. That setText fires this
            // watcher again, and since the text now starts with the code, the second call reaches
            // the search branch.
            override fun afterTextChanged(editable: Editable?) {
                val country = this@RegisterActivity.country
                if (country != null && editable != null && !editable.startsWith(country.dialCode)) {
                    binding.editPhoneNumber.setText(country.dialCode)
                    val len = binding.editPhoneNumber.text.length
                    binding.editPhoneNumber.setSelection(len)
                } else {
                    // Search users
                    val params = SearchUserParam(editable.toString())
                    debouncedSearchUser(Pair(users, params))
                }
            }
        })

        binding.editStaffId.doAfterTextChanged {
            // Only the staff ID is set, so searchUser runs the staff ID check alone for this
            // field.
            debouncedSearchUser(Pair(users, SearchUserParam(null, null, it.toString())))
        }

        binding.editIdNumber.doAfterTextChanged {
            debouncedSearchUser(Pair(users, SearchUserParam(null, it.toString())))
        }

        // capture photos
        binding.layoutIdPhoto.root.setOnClickListener {
            val intent = Intent(this, ImageCaptureActivity::class.java)
            startActivityForResult(intent, ID_PHOTO_REQUEST_CODE)
        }
        binding.layoutPersonPhoto.root.setOnClickListener {
            val intent = Intent(this, ImageCaptureActivity::class.java)
            startActivityForResult(intent, PERSON_PHOTO_REQUEST_CODE)
        }

        binding.registerBtn.setOnClickListener {
            // A local copy of the mutable property is needed so it can be smart-cast to non-null
            // after the check below.
            val userType = userType

            // The checks run top to bottom and stop at the first failure, which sets an error on
            // that field only. Each field that passes has its error cleared. The photos are not
            // checked, so either may be null.
            if (userType == null) {
                binding.editUserType.error = "Select user type"
                return@setOnClickListener
            }
            binding.editUserType.error = null

            var staffId: String? = null
            var departmentId: Int? = null
            val type = userType.parentType
            // Staff ID and department are required only when the parent type is STAFF. Otherwise
            // staffId and departmentId stay null, even if the hidden fields still hold text from
            // an earlier staff choice.
            if (type == UserType.STAFF.id) {
                staffId = binding.editStaffId.text.toString()
                if (staffId.isEmpty()) {
                    binding.editStaffId.error = "Enter staff ID"
                    return@setOnClickListener
                }
                binding.editStaffId.error = null

                if (department == null) {
                    binding.editStaffDepartment.error = "Select staff department"
                    return@setOnClickListener
                }
                // A safe call is used because department is a mutable property and cannot be
                // smart-cast, even though it was checked for null just above.
                departmentId = department?.id
                binding.editStaffDepartment.error = null
            } else {
                binding.editStaffId.error = null
                binding.editStaffDepartment.error = null
            }

            val firstName = binding.editFirstName.text.toString()
            if (firstName.isEmpty()) {
                binding.editFirstName.error = "Enter first name"
                return@setOnClickListener
            }
            binding.editFirstName.error = null

            val lastName = binding.editLastName.text.toString()
            if (lastName.isEmpty()) {
                binding.editLastName.error = "Enter last name"
                return@setOnClickListener
            }
            binding.editLastName.error = null

            // check if country is not selected
            if (country == null) {
                binding.editTextCountry.error = "Select country"
                return@setOnClickListener
            } else {
                binding.editTextCountry.error = null
            }

            // check if phone number is valid
            val phoneNumber = binding.editPhoneNumber.text.toString()
            // The whole text must match Patterns.PHONE, so a number with stray characters is
            // rejected here even if it is not empty.
            if (!Patterns.PHONE.matcher(phoneNumber).matches() || phoneNumber.isEmpty()) {
                binding.editPhoneNumber.error = "Enter phone number"
                return@setOnClickListener
            } else {
                binding.editPhoneNumber.error = null
            }

            // check if id number is empty
            val idNumber = binding.editIdNumber.text.toString()
            if (idNumber.isEmpty()) {
                binding.editIdNumber.error = "Enter ID number"
                return@setOnClickListener
            } else {
                binding.editIdNumber.error = null
            }

            // ANDROID_ID is sent as deviceId, so all registrations from this device share one
            // identifier.
            val deviceId =
                Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
            // The supervisor serial is stored empty here. runRegistration takes the serial
            // returned by supervisor login instead. type gets the chosen type's own id, and
            // userType gets its parent type.
            registrationData = RegistrationData(
                deviceId = deviceId,
                siteSerial = siteSerial,
                supervisorSerial = "",
                type = userType.id,
                userType = type,
                staffId = staffId,
                departmentId = departmentId,
                firstName = firstName,
                lastName = lastName,
                personPhoto = personPhoto,
                phoneNumber = phoneNumber,
                idNumber = idNumber,
                idPhoto = idPhoto,
            )
            val intent = Intent(this, SupervisorLoginActivity::class.java).apply {
                putExtra("remove-gold-card", true)
            }
            // The result comes back as SUPERVISOR_LOGIN_ENROLL_CODE. Only then is the stored
            // registrationData sent.
            startActivityForResult(intent, SUPERVISOR_LOGIN_ENROLL_CODE)
        }
    }

    /**
     * The dialog is built once from the loaded list, and tapping the field reopens it. A selection
     * index maps directly to userTypes[i].
     */
    private fun showUserTypes(userTypes: List<IUserType>) {
        binding.editUserType.error = null
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("Select adult type")
            .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
            .setItems(userTypes.map { it.name }.toTypedArray()) { d, i ->
                d.dismiss()
                userType = userTypes[i]
                binding.editUserType.setText(userType?.name ?: "")
                // The staff labels and inputs are shown only when the chosen type's parent is
                // STAFF and hidden otherwise. This matches the validation rule in the register
                // button.
                arrayOf(
                    binding.labelStaffId,
                    binding.editStaffId,
                    binding.labelStaffDepartment,
                    binding.editStaffDepartment
                ).toList().forEach { r ->
                    r.visibility = if (userType?.parentType == UserType.STAFF.id) View.VISIBLE else View.GONE
                }

            }
        binding.editUserType.isEnabled = true
        binding.editUserType.isClickable = true
        binding.editUserType.setOnClickListener { dialog.show() }
    }

    /**
     * Works like showUserTypes: it clears the load error, builds the picker once, and enables the
     * field only after the departments have arrived.
     */
    private fun showStaffDepartments(departments: List<StaffDepartment>) {
        binding.editStaffDepartment.error = null
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle("Select staff department")
            .setNegativeButton("Cancel") { d, _ -> d.dismiss() }
            .setItems(departments.map { it.name }.toTypedArray()) { d, i ->
                d.dismiss()
                department = departments[i]
                binding.editStaffDepartment.setText(department?.name ?: "")

            }
        binding.editStaffDepartment.isEnabled = true
        binding.editStaffDepartment.isClickable = true
        binding.editStaffDepartment.setOnClickListener { dialog.show() }
    }

    /**
     * The three checks are independent. A value that matches in more than one way can open up to
     * three warning dialogs. Each check takes the first profile with an exactly equal value. The
     * phone check runs only when the number matches Patterns.PHONE, so partial input is not
     * searched.
     */
    private fun searchUser(search: Pair<List<Profile>, SearchUserParam>) {
        val users = search.first
        val param = search.second
        val phoneNumber = param.phoneNumber
        val idNumber = param.idNumber
        val staffId = param.staffId
        // check if phone number exists
        if (phoneNumber != null && Patterns.PHONE.matcher(phoneNumber).matches()) {
            val user = users.firstOrNull { user -> user.phoneNumber == phoneNumber }
            if (user != null) {
                showUserExists(user, "phone number", phoneNumber)
            }
        }
        // check if id number exists
        if (!idNumber.isNullOrEmpty()) {
            val user = users.firstOrNull { user -> user.idNumber == idNumber }
            if (user != null) {
                showUserExists(user, "ID number", idNumber)
            }
        }
        // check if staff id exists
        if (!staffId.isNullOrEmpty()) {
            val user = users.firstOrNull { user -> user.staffId == staffId }
            if (user != null) {
                showUserExists(user, "Staff ID", staffId)
            }
        }
    }

    /**
     * Only warns the user. It does not block the register button, so a duplicate can still be
     * submitted.
     */
    private fun showUserExists(
        user: Profile,
        trigger: String,
        triggerValue: String
    ) {
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("User exists")
            .setContentText("${user.name} with $trigger - $triggerValue already exists.")
            .setConfirmButton("OK") { dialog -> dialog.dismiss() }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Registration starts only when login returns OK with a non-empty supervisor serial. A
            // cancel or an empty serial does nothing, and the saved form data stays ready for the
            // next try.
            SUPERVISOR_LOGIN_ENROLL_CODE -> {
                val supervisorSerial = data?.getStringExtra("supervisor-serial")
                if (resultCode == Activity.RESULT_OK) {
                    if (!supervisorSerial.isNullOrEmpty()) {
                        register(supervisorSerial)
                    }
                }
            }

            // Enrollment OK finishes this screen with OK. Any other result leaves the user on this
            // screen.
            ENROLL_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            // Each code stores its own array and shows a decoded preview. A cancel or missing
            // bytes shows an error dialog for 3 seconds and keeps any earlier photo.
            ID_PHOTO_REQUEST_CODE, PERSON_PHOTO_REQUEST_CODE -> {
                val byteArrayPhoto = data?.getByteArrayExtra("image")
                if (resultCode == Activity.RESULT_OK && byteArrayPhoto != null) {
                    when (requestCode) {
                        ID_PHOTO_REQUEST_CODE -> {
                            idPhoto = byteArrayPhoto
                            binding.layoutIdPhoto.imageView.setImageBitmap(
                                BitmapFactory.decodeByteArray(
                                    byteArrayPhoto, 0,
                                    byteArrayPhoto.size
                                )
                            )
                        }

                        PERSON_PHOTO_REQUEST_CODE -> {
                            personPhoto = byteArrayPhoto
                            binding.layoutPersonPhoto.imageView.setImageBitmap(
                                BitmapFactory.decodeByteArray(
                                    byteArrayPhoto, 0,
                                    byteArrayPhoto.size
                                )
                            )
                        }
                    }
                } else {
                    val dialog = createDialog(
                        SweetAlertDialog.ERROR_TYPE,
                        "FAILED",
                        "Photo not taken"
                    ).hideConfirmButton()
                    dialog.autoDismiss(3L, TimeUnit.SECONDS, lifecycleScope).show()
                }
            }

            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Returns silently if no form has been submitted yet. The progress dialog cannot be cancelled
     * and is shown before the IO work starts. runRegistration dismisses it on every path.
     */
    private fun register(supervisorSerial: String) {
        val registrationData = registrationData ?: return

        val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Registering...")
            .cancelable(false)
        dialog.show()

        lifecycleScope.launch(Dispatchers.IO) {
            runRegistration(registrationData, supervisorSerial, dialog)
        }
    }

    /**
     * The steps run in order: upload the person photo, upload the ID photo, then register with the
     * returned URLs. If any step throws, the later steps are skipped and the error dialog is shown
     * instead.
     */
    private suspend fun runRegistration(
        registrationData: RegistrationData,
        supervisorSerial: String,
        progressDialog: SweetAlertDialog
    ) {
        try {
            // Generate timestamp and upload photos with proper naming
            val timestamp = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))

            val personPhotoUrl = registrationData.personPhoto?.let { photo ->
                gateRepository.uploadPhoto(
                    photo,
                    "${UUID.randomUUID()}_${timestamp}.jpg"
                )
            }

            val idPhotoUrl = registrationData.idPhoto?.let { photo ->
                gateRepository.uploadPhoto(
                    photo,
                    "${UUID.randomUUID()}_id_${timestamp}.jpg"
                )
            }

            // Register user via Gate API
            val profile = gateRepository.registerGatebookUser(
                GatebookUserRegistrationData(
                    deviceId = registrationData.deviceId,
                    siteSerial = registrationData.siteSerial,
                    supervisorSerial = supervisorSerial,
                    type = registrationData.type,
                    userType = registrationData.userType,
                    staffId = registrationData.staffId,
                    departmentId = registrationData.departmentId,
                    firstName = registrationData.firstName,
                    lastName = registrationData.lastName,
                    personPhoto = personPhotoUrl,
                    phoneNumber = registrationData.phoneNumber,
                    idNumber = registrationData.idNumber,
                    idPhoto = idPhotoUrl
                )
            )

            withContext(Dispatchers.Main) {
                showRegistrationSuccess(profile, supervisorSerial)
            }
        } catch (e: Exception) {
            Timber.e(e)
            // A ServiceException shows its own message, and any other failure shows the generic
            // text. Either way the dialog closes after 3 seconds and the user stays on the form.
            val message = if (e is ServiceException) e.message else "Registration failed"
            withContext(Dispatchers.Main) {
                createDialog(
                    SweetAlertDialog.ERROR_TYPE,
                    "Error",
                    message
                ).cancelable(false).hideConfirmButton().autoDismiss(
                    3,
                    TimeUnit.SECONDS,
                    lifecycleScope
                ).show()
            }
        } finally {
            withContext(Dispatchers.Main) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Removes the profile observer first, so new profile emissions no longer rerun the duplicate
     * search while enrollment is shown. The success dialog closes after 3 seconds and its callback
     * opens enrollment.
     */
    private fun showRegistrationSuccess(
        user: Profile,
        supervisorSerial: String?
    ) {
        profilesLiveData?.removeObservers(this)
        createDialog(SweetAlertDialog.SUCCESS_TYPE, "Registration successful")
            .cancelable(false)
            .hideConfirmButton()
            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                // The result returns as ENROLL_REQUEST_CODE; enrollment is allowed to stay
                // incomplete.
                startActivityForResult(Intent(this, GateEnrollActivity::class.java).apply {
                    putExtra("user", user)
                    putExtra("supervisor-serial", supervisorSerial)
                    putExtra("allow-incomplete", true)
                }, ENROLL_REQUEST_CODE)
            }.show()
    }

    /**
     * Holds the validated form until supervisor login returns. equals and hashCode are written out
     * because the photo arrays must compare by content, not by reference.
     */
    data class RegistrationData(
        val deviceId: String,
        val siteSerial: String,
        val supervisorSerial: String,
        val type: Int,
        val userType: Int,
        val staffId: String?,
        val departmentId: Int?,
        val firstName: String,
        val lastName: String,
        val personPhoto: ByteArray?,
        val phoneNumber: String,
        val idNumber: String,
        val idPhoto: ByteArray?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RegistrationData

            if (deviceId != other.deviceId) return false
            if (siteSerial != other.siteSerial) return false
            if (supervisorSerial != other.supervisorSerial) return false
            if (type != other.type) return false
            if (userType != other.userType) return false
            if (staffId != other.staffId) return false
            if (departmentId != other.departmentId) return false
            if (firstName != other.firstName) return false
            if (lastName != other.lastName) return false
            // Two records are equal only if both photos are null or both hold the same bytes. A
            // null photo never equals a non-null one.
            if (personPhoto != null) {
                if (other.personPhoto == null) return false
                if (!personPhoto.contentEquals(other.personPhoto)) return false
            } else if (other.personPhoto != null) return false
            if (phoneNumber != other.phoneNumber) return false
            if (idNumber != other.idNumber) return false
            if (idPhoto != null) {
                if (other.idPhoto == null) return false
                if (!idPhoto.contentEquals(other.idPhoto)) return false
            } else if (other.idPhoto != null) return false

            return true
        }

        /**
         * Consistent with equals: arrays add their contentHashCode, and null fields add 0. For
         * example, two records that differ only in a null versus an empty staffId hash to
         * different values, just as they are unequal.
         */
        override fun hashCode(): Int {
            var result = deviceId.hashCode()
            result = 31 * result + siteSerial.hashCode()
            result = 31 * result + supervisorSerial.hashCode()
            result = 31 * result + type
            result = 31 * result + userType
            result = 31 * result + (staffId?.hashCode() ?: 0)
            result = 31 * result + (departmentId ?: 0)
            result = 31 * result + firstName.hashCode()
            result = 31 * result + lastName.hashCode()
            result = 31 * result + (personPhoto?.contentHashCode() ?: 0)
            result = 31 * result + phoneNumber.hashCode()
            result = 31 * result + idNumber.hashCode()
            result = 31 * result + (idPhoto?.contentHashCode() ?: 0)
            return result
        }
    }

    /**
     * The four codes are distinct, so onActivityResult can tell each returning screen apart. Any
     * other code goes to the superclass.
     */
    companion object {
        const val ENROLL_REQUEST_CODE = 2
        const val ID_PHOTO_REQUEST_CODE = 3
        const val PERSON_PHOTO_REQUEST_CODE = 4
        const val SUPERVISOR_LOGIN_ENROLL_CODE = 1
    }
}
