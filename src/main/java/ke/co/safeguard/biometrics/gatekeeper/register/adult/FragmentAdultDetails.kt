/*
 * Collects an adult's registration details, checks them on submit and passes them as an
 * AdultDetails to stepListener.onNext. While the user types a phone number, ID number or staff ID,
 * a delayed search looks through the locally stored profiles and offers re-enrolment when one
 * matches. Photos come back from ImageCaptureActivity as byte arrays through onActivityResult.
 * When the view is destroyed before a successful submit, the form is saved as Moshi JSON in
 * SharedPreferences, with photos written to files. The next onCreateView reads it back once and
 * then deletes it. User types and staff departments load from GateRepository in the background,
 * and the fields that pick them stay disabled until loading succeeds.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.snackbar.Snackbar
import com.mukesh.countrypicker.Country
import com.mukesh.countrypicker.CountryPicker
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.FragmentAdultDetailsBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.debounce
import ke.co.safeguard.biometrics.utils.writeToFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class FragmentAdultDetails : Hilt_FragmentAdultDetails() {
    /**
     * Set again on every onCreateView, so it always refers to the current view;
     * restoreRegistrationState and saveRegistrationState both depend on it.
     */
    private lateinit var binding: FragmentAdultDetailsBinding

    /**
     * Raw image bytes from the capture activity's "image" extra, or read back from a saved file.
     * Null means no photo yet, and register stops while either photo is null.
     */
    private var idFrontPhoto: ByteArray? = null
    private var personCenterPhoto: ByteArray? = null

    /**
     * Set only by the country picker. When set, its dialCode becomes a required prefix of the
     * phone field; the clear button sets it back to null.
     */
    private var country: Country? = null

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var gateRepository: GateRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var moshi: Moshi

    /**
     * Changed through setUserType, so that the staff ID and department fields are shown exactly
     * when parentType equals UserType.STAFF.id.
     */
    private var userType: IUserType? = null

    /**
     * Read on submit and save only when the user type is staff; otherwise it is ignored.
     */
    private var department: StaffDepartment? = null

    /**
     * Stays true until a submit that onNext accepts. It decides whether onDestroyView saves the
     * form or deletes the saved copy.
     */
    private var shouldPersistForm = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Must come before restoreRegistrationState, which writes straight into these views.
        binding = FragmentAdultDetailsBinding.inflate(inflater, container, false)

        // Runs before any text listener is attached below, so the restored text starts no search
        // itself; the profiles observer searches later with whatever is in the fields.
        restoreRegistrationState()

        // Both locals are captured by the closures below. profiles starts empty, so a search made
        // before the first emission matches nothing.
        var observedProfiles: LiveData<*>? = null
        var profiles: List<Profile> = listOf()

        // All search requests, from the profiles observer and from the three text fields, go
        // through this one wrapper with a 500 ms delay on lifecycleScope. Each request carries the
        // profile list as it was when the request was made.
        val debouncedSearchUserUseCase = debounce<Pair<List<Profile>, SearchUserParam>>(
            delayMillis = 500,
            scope = lifecycleScope,
            action = {
                searchUser(it)
            }
        )

        // When the local store holds no profiles, the site's profiles are loaded from the server
        // first so that the observed list below is not empty on a fresh install.
        lifecycleScope.launch {
            // Errors are logged and swallowed, leaving profiles unchanged and no observer attached.
            try {
                // A count of zero is the trigger for the server load.
                val isLocalEmpty = repository.count() < 1

                if (isLocalEmpty) repository.loadAll()

                val profilesLiveData = repository.listAll()
                observedProfiles = profilesLiveData
                // Observing with the view as owner means each view has one observer, which goes
                // with the view; it is removed after a successful submit.
                profilesLiveData.observe(viewLifecycleOwner) {
                    // Replaced on each emission, so later searches started from the text fields
                    // use the newest list.
                    profiles = it

                    // if we've been away something might have changed
                    // so perform search
                    debouncedSearchUserUseCase(
                        Pair(
                            profiles,
                            SearchUserParam(
                                binding.editTextPhone.text.toString(),
                                binding.editTextIdNumber.text.toString(),
                                binding.editStaffId.text.toString()
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // fetch user types
        binding.editUserType.apply {
            // Disabled until the types arrive. If the fetch throws, the field stays disabled and
            // has no click listener.
            isEnabled = false
            isClickable = false
        }

        // Fetched on Dispatchers.IO; the views are touched only inside
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val userTypes = gateRepository.getUserTypes()
                withContext(Dispatchers.Main) {
                    binding.editUserType.apply {
                        isEnabled = true
                        isClickable = true
                    }

                    // The item list keeps the order of userTypes, so the chosen index maps
                    // straight back to its IUserType; a null name is shown as an empty string.
                    val userTypesDialog =
                        MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
                            .title(text = "Select user type").cornerRadius(8f).listItemsSingleChoice(
                                items = userTypes.map { it.name ?: "" }
                            ) { _, index, _ ->
                                setUserType(userTypes[index])
                            }

                    binding.editUserType.setOnClickListener {
                        userTypesDialog.show()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // fetch staff department
        binding.editStaffDepartment.apply {
            // Same pattern as user types. Here a failure also shows an error on the field and an
            // alert, and the field stays disabled.
            isEnabled = false
            isClickable = false
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val departments: List<StaffDepartment> = gateRepository.getStaffDepartments()

                withContext(Dispatchers.Main) {
                    // Clears an error left by an earlier failed load of this view's field.
                    binding.editStaffDepartment.error = null
                    binding.editStaffDepartment.apply {
                        isEnabled = true
                        isClickable = true
                    }

                    val departmentsDialog =
                        MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
                            .title(text = "Select staff department").cornerRadius(8f)
                            .listItemsSingleChoice(
                                items = departments.map { it.name ?: "" }
                            ) { _, index, _ ->
                                department = departments[index]
                                // The chosen object is kept in department, and the field only
                                // shows its name.
                                binding.editStaffDepartment.setText(departments[index].name)
                            }

                    binding.editStaffDepartment.setOnClickListener {
                        departmentsDialog.show()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    binding.editStaffDepartment.error = "Failed to load staff departments"
                    SweetAlertDialog(requireContext()).setTitleText("FAILED")
                        .setContentText("Failed to fetch staff departments")
                        .setCancelButton(
                            "Try Later"
                        ) {
                            it.dismissWithAnimation()
                        }
                        .show()
                }
            }
        }

        // A placeholder stays until a face photo is captured or restored.
        binding.layoutPersonPhotoCenter.imageView.setImageResource(R.drawable.ic_account)
        binding.layoutPersonPhotoCenter.root.setOnClickListener {
            // The result comes back to onActivityResult, and PERSON_CENTER_CODE sends it to
            // personCenterPhoto.
            startActivityForResult(
                Intent(requireContext(), ImageCaptureActivity::class.java),
                PERSON_CENTER_CODE
            )
        }

        // The result comes back to onActivityResult, and ID_FRONT_REQUEST_CODE sends it to
        // idFrontPhoto.
        binding.layoutIdFrontPhoto.root.setOnClickListener {
            startActivityForResult(
                Intent(
                    requireContext(), ImageCaptureActivity::class.java
                ), ID_FRONT_REQUEST_CODE
            )

        }

        // Only the chosen text is kept, in editAdultSubType; submit reads the salutation back from
        // that field.
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            .title(text = "Select salutation").cornerRadius(8f).listItemsSingleChoice(
                items = salutations
            ) { _, _, text ->
                binding.editAdultSubType.setText(text)
            }

        binding.editAdultSubType.setOnClickListener {
            dialog.show()
        }

        // Picking a country sets its flag and overwrites the phone field with the country's dial
        // code, which throws away any number typed before.
        val picker = CountryPicker.Builder().with(requireContext()).listener {
            country = it
            binding.editTextCountry.setText(it.name)
            binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(it.flag, 0, 0, 0)
            binding.editTextPhone.setText(it.dialCode, TextView.BufferType.NORMAL)
        }.build()

        binding.editTextCountry.setOnClickListener {
            picker.showBottomSheet(requireActivity() as AppCompatActivity)
        }

        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Enforces the dial code prefix. With a dial code of "+44", deleting the plus
                // leaves text starting "44", which fails the check, so the field is reset to "+44"
                // with the cursor at the end. That setText calls this watcher again, and now the
                // prefix matches, so the else branch searches. With no country chosen, or null
                // text, every change searches.
                if (country != null && p0?.startsWith(country!!.dialCode) == false) {
                    binding.editTextPhone.setText(country!!.dialCode)
                    binding.editTextPhone.setSelection(binding.editTextPhone.text.length)
                } else {
                    // Searches by the phone text alone.
                    debouncedSearchUserUseCase(
                        Pair(
                            profiles, SearchUserParam(
                                p0.toString()
                            )
                        )
                    )
                }
            }
        })

        // Searches by staff ID only; the phone and ID number slots are null.
        binding.editStaffId.doAfterTextChanged {
            debouncedSearchUserUseCase(
                Pair(
                    profiles, SearchUserParam(
                        null,
                        null,
                        it.toString()
                    )
                )
            )
        }

        // Searches by ID number only; the phone and staff ID slots are null.
        binding.editTextIdNumber.doAfterTextChanged {
            debouncedSearchUserUseCase(
                Pair(
                    profiles, SearchUserParam(
                        null,
                        it.toString(),
                        null
                    )
                )
            )
        }

        binding.btnClear.setOnClickListener {

            // Deletes the saved copy, but shouldPersistForm stays true, so the next onDestroyView
            // saves the cleared form again.
            clearRegistrationState()

            // Passing null also hides the staff ID and department fields.
            setUserType(null)
            binding.editAdultSubType.setText("")
            idFrontPhoto = null
            binding.layoutIdFrontPhoto.imageView.setImageBitmap(null)
            personCenterPhoto = null
            binding.layoutPersonPhotoCenter.imageView.setImageResource(R.drawable.ic_account)
            country = null
            binding.editTextCountry.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.editTextCountry.setText("")
            binding.editTextPhone.setText("")
            binding.editTextIdNumber.setText("")
            binding.editTextFirstName.setText("")
            binding.editTextLastName.setText("")
        }

        // Checks run in this order: user type, ID photo, face photo, country, phone, ID number,
        // first name, last name, then staff ID and department for staff. The first failure shows
        // its message and returns, and each check that passes clears its own earlier error.
        binding.btnRegister.setOnClickListener {

            var error: CharSequence? = null

            // The salutation is optional and becomes an empty string when none was picked.
            val salutation = binding.editAdultSubType.text?.toString() ?: ""
            // The field is copied to a local here, and the photos below likewise, so that after
            // the null checks the compiler can treat them as non-null.
            val userType = userType

            if (userType == null) {
                binding.editUserType.error = "Select user type"
                return@setOnClickListener
            } else binding.editUserType.error = null

            val idFrontPhoto = idFrontPhoto

            if (idFrontPhoto == null) {
                Snackbar.make(
                    binding.root, "Take photo of front of ID Card", Snackbar.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            val personCenterPhoto = personCenterPhoto

            if (personCenterPhoto == null) {
                Snackbar.make(
                    binding.root, "Take person's face photo", Snackbar.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }

            if (country == null) {
                binding.editTextCountry.error = "Select country"
                return@setOnClickListener
            } else binding.editTextCountry.error = null

            val phoneNumber = binding.editTextPhone.text?.toString()

            // Besides being non-empty, the phone text must match Android's Patterns.PHONE.
            if (phoneNumber.isNullOrEmpty() || !android.util.Patterns.PHONE.matcher(phoneNumber)
                    .matches()
            ) {
                binding.editTextPhone.error = "Enter valid phone number"
                return@setOnClickListener
            } else binding.editTextPhone.error = null

            val idNumber = binding.editTextIdNumber.text?.toString()

            if (idNumber.isNullOrEmpty()) {
                binding.editTextIdNumber.error = "Enter ID number"
                return@setOnClickListener
            } else binding.editTextIdNumber.error = null

            val firstName = binding.editTextFirstName.text?.toString()
            if (firstName.isNullOrEmpty()) {
                binding.editTextFirstName.error = "Enter first name"
                return@setOnClickListener
            } else binding.editTextFirstName.error = null

            val lastName = binding.editTextLastName.text?.toString()
            if (lastName.isNullOrEmpty()) {
                binding.editTextLastName.error = "Enter last name"
                return@setOnClickListener
            } else binding.editTextLastName.error = null

            val staffId: String?
            val departmentId: Int?

            if (userType.parentType == UserType.STAFF.id) {
                val staffIdInput = binding.editStaffId.text?.toString()
                if (staffIdInput.isNullOrEmpty()) {
                    binding.editStaffId.error = "Enter staff ID"
                    return@setOnClickListener
                } else binding.editStaffId.error = null
                staffId = staffIdInput

                val department = department

                if (department == null) {
                    binding.editStaffDepartment.error = "Select staff department"
                    return@setOnClickListener
                } else binding.editStaffDepartment.error = null

                departmentId = department.id
            } else {
                staffId = null
                departmentId = null
            }

            // firstName and lastName cannot be null here, because the isNullOrEmpty checks above
            // returned early. onNext returns an error message, and null or empty means the details
            // were accepted.
            error = stepListener.onNext(
                AdultDetails(
                    type = userType.id,
                    userType = userType.parentType,
                    staffId = staffId,
                    departmentId = departmentId,
                    firstName = firstName!!,
                    lastName = lastName!!,
                    salutation = salutation,
                    centerPhoto = personCenterPhoto,
                    phoneNumber = phoneNumber,
                    idNumber = idNumber,
                    idFrontPhoto = idFrontPhoto
                )
            )

            // On success the form is no longer saved, and the profiles observer is removed so that
            // later list updates start no search or dialog.
            if (error.isNullOrEmpty()) {
                shouldPersistForm = false
                observedProfiles?.removeObservers(viewLifecycleOwner)
            } else Snackbar.make(binding.root, error, Snackbar.LENGTH_LONG).show()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super.onDestroyView; binding is still held in the field, so the form values
        // can be read.
        saveRegistrationState()
    }

    /**
     * Keeps the stored user type, the text of the type field and the visibility of the four staff
     * views in step; null clears the text and hides the staff views.
     */
    private fun setUserType(userType: IUserType?) {
        this.userType = userType

        // A null userType gives false, so the staff views are hidden.
        val isStaff = userType?.parentType == UserType.STAFF.id

        binding.editUserType.setText(userType?.name ?: "")

        binding.labelStaffId.visibility = if (isStaff) View.VISIBLE else View.GONE
        binding.editStaffId.visibility = if (isStaff) View.VISIBLE else View.GONE
        binding.labelStaffDepartment.visibility = if (isStaff) View.VISIBLE else View.GONE
        binding.editStaffDepartment.visibility = if (isStaff) View.VISIBLE else View.GONE
    }

    private fun saveRegistrationState() {
        try {
            // the form is only kept while the registration hasn't been submitted
            if (shouldPersistForm) {
                val userType = userType
                val isStaff = userType?.parentType == UserType.STAFF.id
                // The staff ID and department are saved only for staff, which matches what restore
                // will accept.
                val staffId = if (isStaff) binding.editStaffId.text.toString() else null
                val department = if (isStaff) department else null
                val salutation = binding.editAdultSubType.text?.toString() ?: ""
                val phone = binding.editTextPhone.text?.toString()
                val idNumber = binding.editTextIdNumber.text?.toString()
                val firstName = binding.editTextFirstName.text?.toString()
                val lastName = binding.editTextLastName.text?.toString()
                // runBlocking makes the calling thread wait until the file is written. The file
                // name is fixed, so each save replaces the previous photo. If the write fails, the
                // path is null and that photo is not restored.
                val centerPhotoPath = personCenterPhoto?.let { photo ->
                    runBlocking(Dispatchers.IO) {
                        try {
                            val tmpFile =
                                File(requireContext().filesDir, "gk_person.bmp")
                            photo.writeToFile(tmpFile)
                            tmpFile.path
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }
                }

                // Same as the face photo, but into its own fixed file.
                val idFrontPhotoPath = idFrontPhoto?.let { photo ->
                    runBlocking(Dispatchers.IO) {
                        try {
                            val tmpFile =
                                File(requireContext().filesDir, "gk_id.bmp")
                            photo.writeToFile(tmpFile)
                            tmpFile.path
                        } catch (e: Exception) {
                            Timber.e(e)
                            null
                        }
                    }
                }

                val data = AdultRegistrationState(
                    userType = userType,
                    staffId = staffId,
                    department = department,
                    firstName = firstName,
                    lastName = lastName,
                    salutation = salutation,
                    centerPhotoPath = centerPhotoPath,
                    phoneNumber = phone,
                    idNumber = idNumber,
                    idFrontPhotoPath = idFrontPhotoPath
                )

                // Serializing userType and department depends on the adapters that the injected
                // Moshi instance has for IUserType and StaffDepartment.
                val adapter = moshi.adapter(AdultRegistrationState::class.java)

                val editor = sharedPreferences.edit()
                // There is one fixed key, so only one unsubmitted form is kept at any time.
                editor.putString(registrationStateKey, adapter.toJson(data))
                editor.apply()
            } else {
                // clean up
                clearRegistrationState()
            }
        } catch (e: Exception) {
            // Any failure, including in serialization, is logged and the form is simply not saved.
            Timber.e(e)
        }
    }

    /**
     * Android treats putString with a null value the same as remove, so this deletes the saved
     * form.
     */
    private fun clearRegistrationState() {
        sharedPreferences.edit().apply {
            putString(registrationStateKey, null)
            apply()
        }
    }

    /**
     * Reads the saved form from SharedPreferences, fills the views and reloads the photos. It then
     * deletes the saved copy, so each saved form is restored once.
     */
    private fun restoreRegistrationState() {
        try {
            val adapter = moshi.adapter(AdultRegistrationState::class.java)

            val data = sharedPreferences.getString(registrationStateKey, null)

            data?.let {
                val savedRegistrationState = adapter.fromJson(it)

                savedRegistrationState?.let { state ->
                    setUserType(state.userType)

                    // Staff fields are filled only when the saved user type is still staff;
                    // otherwise the saved values are dropped.
                    val isStaff = state.userType?.parentType == UserType.STAFF.id

                    state.staffId?.let {
                        if (isStaff) {
                            binding.editStaffId.setText(it)
                        }
                    }
                    state.department?.let {
                        if (isStaff) {
                            department = it
                            binding.editStaffDepartment.setText(it.name)
                        }
                    }
                    state.salutation?.let {
                        binding.editAdultSubType.setText(it)
                    }
                    state.phoneNumber?.let {
                        // country is not restored, so the dial code prefix is not enforced until a
                        // country is picked again.
                        binding.editTextPhone.setText(it)
                    }
                    state.idNumber?.let {
                        binding.editTextIdNumber.setText(it)
                    }
                    state.firstName?.let {
                        binding.editTextFirstName.setText(it)
                    }
                    state.lastName?.let {
                        binding.editTextLastName.setText(it)
                    }

                    // The photo is read on IO and set on Main, so it may appear after the view is
                    // first shown. If the file is missing or unreadable, the photo simply stays
                    // empty.
                    state.centerPhotoPath?.let { path ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val photo = File(path).readBytes()
                                withContext(Dispatchers.Main) {
                                    personCenterPhoto = photo
                                    binding.layoutPersonPhotoCenter.imageView.setImageBitmap(
                                        BitmapFactory.decodeByteArray(photo, 0, photo.size)
                                    )
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }
                    state.idFrontPhotoPath?.let { path ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                val photo = File(path).readBytes()
                                withContext(Dispatchers.Main) {
                                    idFrontPhoto = photo
                                    binding.layoutIdFrontPhoto.imageView.setImageBitmap(
                                        BitmapFactory.decodeByteArray(photo, 0, photo.size)
                                    )
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                            }
                        }
                    }

                    // Deleted as soon as it is read; if this view is destroyed before a submit,
                    // saveRegistrationState writes a fresh copy.
                    clearRegistrationState()
                }
            }
        } catch (e: Exception) {
            // A bad or unreadable JSON string is logged, and the form starts empty.
            Timber.e(e)
        }
    }

    /**
     * Looks for an existing profile by phone number, then ID number, then staff ID. The first
     * match found opens a dialog and ends the search.
     */
    private fun searchUser(query: Pair<List<Profile>, SearchUserParam>) {
        val profiles = query.first
        // Checks run in the order phone number, ID number, staff ID, and the first match shows a
        // dialog and stops, so a phone match wins over an ID or staff ID match.
        val (phoneNumber, idNumber, staffId) = query.second
        var profile: Profile?

        if (phoneNumber != null && android.util.Patterns.PHONE.matcher(phoneNumber).matches()) {
            // Uses exact string equality and takes the first match in list order. For example,
            // "+254700000000" does not match a stored "0700000000".
            profile = profiles.firstOrNull { v -> v.phoneNumber == phoneNumber }
            // A complete profile gets the re-enrol dialog, and an incomplete one gets the
            // complete-profile dialog. Both end the search here.
            profile?.let { p ->
                if (p.isComplete) showUserReEnroll(
                    p, "phone number", phoneNumber
                ) else showUserCompleteProfile(p, "phone number", phoneNumber)
                return
            }
        }

        if (!idNumber.isNullOrEmpty()) {
            profile = profiles.firstOrNull { v -> v.idNumber == idNumber }
            profile?.let { p ->
                if (p.isComplete) showUserReEnroll(
                    p, "ID number", idNumber
                ) else showUserCompleteProfile(p, "ID number", idNumber)
                return
            }

        }

        if (!staffId.isNullOrEmpty()) {
            profile = profiles.firstOrNull { v -> v.staffId == staffId }
            profile?.let { p ->
                if (p.isComplete) showUserReEnroll(
                    p, "Staff ID", staffId
                ) else showUserCompleteProfile(p, "Staff ID", staffId)
                return
            }
        }
    }

    /**
     * Shows the matched name and the field that matched. "Yes" passes the profile to
     * stepListener.onReEnroll, and "No" only closes the dialog.
     */
    private fun showUserReEnroll(
        user: Profile, trigger: String, triggerValue: String
    ) = SweetAlertDialog(requireContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("User exists")
        .setContentText("${user.name} with $trigger - $triggerValue exists. Re-Enroll?")
        .setCancelButton("No") {
            it.dismissWithAnimation()
        }.setConfirmButton("Yes") {
            stepListener.onReEnroll(user)
            it.dismiss()
        }.show()

    /**
     * Same flow as showUserReEnroll, with wording for a profile missing information; "Yes" calls
     * the same onReEnroll.
     */
    private fun showUserCompleteProfile(
        user: Profile, trigger: String, triggerValue: String
    ) = SweetAlertDialog(requireContext(), SweetAlertDialog.WARNING_TYPE).setTitleText("User exists").setContentText(
            "${user.name} with $trigger - $triggerValue exists, but with missing information." + " Complete profile and re-enroll?"
        ).setCancelButton("No") {
            it.dismissWithAnimation()
        }.setConfirmButton("Yes") {
            stepListener.onReEnroll(user)
            it.dismiss()
        }.show()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ID_FRONT_REQUEST_CODE, PERSON_CENTER_CODE -> {
                // A photo is accepted only when the result is RESULT_OK and the "image" extra
                // holds bytes. Otherwise the earlier photo is kept and an error dialog closes
                // itself after 3 seconds.
                val hasPicture = resultCode == Activity.RESULT_OK

                val binary = data?.getByteArrayExtra("image")

                if (hasPicture && binary != null) {
                    // process the photo
                    when (requestCode) {
                        // The request code decides which photo field and which preview the bytes
                        // go to.
                        PERSON_CENTER_CODE -> {
                            personCenterPhoto = binary

                            binding.layoutPersonPhotoCenter.imageView.setImageBitmap(
                                BitmapFactory.decodeByteArray(binary, 0, binary.size)
                            )
                        }

                        ID_FRONT_REQUEST_CODE -> {
                            idFrontPhoto = binary

                            binding.layoutIdFrontPhoto.imageView.setImageBitmap(
                                BitmapFactory.decodeByteArray(binary, 0, binary.size)
                            )
                        }
                    }

                    return
                }

                val dialog = SweetAlertDialog(requireContext(), SweetAlertDialog.ERROR_TYPE)
                dialog.setTitleText("FAILED").setContentText("Photo not taken").hideConfirmButton()
                dialog.autoDismiss(3, TimeUnit.SECONDS, lifecycleScope).show()

                return
            }
        }

        // Request codes other than the two photo codes are passed on unhandled.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * These two codes tell the two capture launches apart when their results come back.
         */
        private const val ID_FRONT_REQUEST_CODE: Int = 1

        private const val PERSON_CENTER_CODE: Int = 2

        /**
         * The SharedPreferences key that holds the JSON of the unsubmitted form.
         */
        private const val registrationStateKey = "registration-state"

        /**
         * The choices in the salutation dialog, in the order shown.
         */
        val salutations = listOf(
            "Mr.", "Mr. (Medic)", "Mrs.", "Dr.", "Prof.", "Miss", "Ms", "Sir", "Hon."
        )
    }

    /**
     * The JSON shape of a saved form. Every field is nullable, so a partly filled form can be
     * saved. Photos are stored as file paths written by saveRegistrationState, not as bytes.
     */
    @JsonClass(generateAdapter = true)
    data class AdultRegistrationState(
        val userType: IUserType?,
        val staffId: String?,
        val department: StaffDepartment?,
        val firstName: String?,
        val lastName: String?,
        val salutation: String?,
        val centerPhotoPath: String?,
        val phoneNumber: String?,
        val idNumber: String?,
        val idFrontPhotoPath: String?
    )
}
