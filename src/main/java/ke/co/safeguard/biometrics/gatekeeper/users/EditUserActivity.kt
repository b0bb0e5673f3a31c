/*
 * Lets a supervisor edit a gate user's profile. onCreate reads the Profile and supervisor serial
 * from the intent, then builds the form. It loads user types and staff departments off the main
 * thread and wires pickers that write into userType and department. updateUI fills the minor or
 * adult section from user, and setUserType shows or hides the staff fields. onSave checks the
 * staff fields, builds a UserUpdateData and sends it through gateRepository.updateUser. It then
 * replaces user with the returned profile and refreshes the form, so later saves and enrolment use
 * the updated copy.
 */
package ke.co.safeguard.biometrics.gatekeeper.users

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityEditUserBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.IUserType
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.common.UserUpdateData
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.register.adult.FragmentAdultDetails
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class EditUserActivity : Hilt_EditUserActivity() {

    /**
     * Set in onCreate only after both intent extras are found.
     */
    private lateinit var binding: ActivityEditUserBinding

    /**
     * Replaced by the result of each successful update, so updateUI, the next save and the enrol
     * button all use the returned profile.
     */
    private lateinit var user: Profile
    @Inject
    lateinit var gateRepository: GateRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Null until the department list loads and matches user.departmentId, or the user picks one; a
     * staff save is refused while it is null.
     */
    private var department: StaffDepartment? = null
    private lateinit var supervisorSerial: String
    /**
     * Resolved by matching user.type against the loaded type ids. It stays null if loading fails
     * or nothing matches, and onSave then treats the user as non-staff and sends null type fields.
     */
    private var userType: IUserType? = null

    /**
     * Kept so a repeated save can dismiss the previous progress dialog and the save coroutine can
     * close it when done.
     */
    private var progressDialog: SweetAlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val u = intent.getParcelableExtra<Profile>(GATE_USER)
        val supervisor = intent.getStringExtra(SUPERVISOR_SERIAL)

        // If either extra is missing the activity finishes before the binding is inflated or any
        // listener is set.
        if (u == null || supervisor == null) {
            return finish()
        }

        user = u
        supervisorSerial = supervisor


        binding = ActivityEditUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Built once and reused on each click; the chosen text is written straight into the
        // salutation field.
        val salutationDialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            title(text = "Select salutation")
            cornerRadius(literalDp = 8f)
            listItemsSingleChoice(items = FragmentAdultDetails.salutations) { _, _, text ->
                binding.adultLayout.editTextSalutation.setText(text)
            }
        }

        binding.adultLayout.editTextSalutation.setOnClickListener {
            salutationDialog.show()
        }

        // Both lookups run one after the other in one coroutine on the IO dispatcher, and views
        // are touched only inside withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val types = gateRepository.getUserTypes()
                withContext(Dispatchers.Main) {
                    binding.adultLayout.editTextStaffId.error = null
                    // For example, if user.type is 3 and the list holds a type with id 3, that
                    // type becomes userType; the type field text itself is left as updateUI set
                    // it.
                    userType = types.firstOrNull { it.id == user.type }

                    val typeNames = types.map { it.name }.toTypedArray()
                    val typesDialog = MaterialAlertDialogBuilder(this@EditUserActivity)
                        .setTitle("Select adult type")
                        .setNegativeButton("Cancel") { di, _ -> di.dismiss() }
                        .setItems(typeNames) { di, index ->
                            di.dismiss()
                            // Goes through setUserType so the staff fields' visibility follows the
                            // new choice.
                            setUserType(types[index])
                        }

                    binding.adultLayout.editTextType.setOnClickListener {
                        typesDialog.show()
                    }

                }

            } catch (err: Exception) {
                Timber.e(err)
                withContext(Dispatchers.Main) {
                    binding.adultLayout.editTextStaffId.error = "Failed to load user types"
                }

            }

            // Runs whether or not the type lookup succeeded, since that failure is caught above.
            try {
                // staff department
                val departments = gateRepository.getStaffDepartments()
                withContext(Dispatchers.Main) {
                    binding.adultLayout.editTextStaffId.error = null

                    // Finds the user's stored department, or null when none matches, so the
                    // department field is blank.
                    department = departments.firstOrNull { it.id == user.departmentId }

                    binding.adultLayout.editStaffDepartment.setText(department?.name ?: "")

                    val names = departments.map { it.name }.toTypedArray()
                    val departmentsDialog = MaterialAlertDialogBuilder(this@EditUserActivity)
                        .setTitle("Select staff department")
                        .setNegativeButton("Cancel") { di, _ -> di.dismiss() }
                        .setItems(names) { di, index ->
                            di.dismiss()
                            // onSave reads this field, so the latest pick is what gets sent.
                            department = departments[index]
                            binding.adultLayout.editStaffDepartment.setText(department?.name ?: "")
                        }

                    binding.adultLayout.editStaffDepartment.setOnClickListener {
                        departmentsDialog.show()
                    }

                }

            } catch (err: Exception) {
                Timber.e(err)
                withContext(Dispatchers.Main) {
                    binding.adultLayout.editTextStaffId.error = "Failed to load user types"
                }

            }

        }

        // Hands the current user, including any saved changes, to enrolment and closes this
        // screen.
        binding.btnEnroll.setOnClickListener {
            val intent = Intent(this, GateEnrollActivity::class.java)
            intent.putExtra("user", user)
            intent.putExtra("supervisor-serial", supervisorSerial)
            startActivity(intent)
            finish()
        }

        // Both values are read once here and reused for every save; a missing site serial becomes
        // an empty string.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)

        binding.btnSave.setOnClickListener {
            onSave(deviceId, siteSerial, it)
        }
        
        // Shows the profile from the intent before the type and department lookups finish.
        updateUI()
    }

    /**
     * Takes the device and site identifiers captured in onCreate and the clicked button, which is
     * disabled while a save is in progress.
     */
    private fun onSave (deviceId: String, siteSerial: String, view: View) {
        // Stops double submits; each early return below turns the button back on.
        view.isEnabled = false

        val salutation = binding.adultLayout.editTextSalutation.text.toString()
        val firstName = binding.adultLayout.editTextFirstName.text.toString()
        val middleName = binding.adultLayout.editTextMiddleName.text.toString()
        val lastName = binding.adultLayout.editTextLastName.text.toString()
        val idNumber = binding.adultLayout.editTextIdNumber.text.toString()
        val phoneNumber = binding.adultLayout.editTextPhoneNumber.text.toString()
        // Compares the type's parent id with the staff id, so a null userType counts as non-staff.
        val isStaff = userType?.parentType == UserType.STAFF.id

        // Non-staff users send null staff ID and department.
        var staffId: String? = null
        var staffDepartment: Int? = null

        // For example, a staff user with a blank staff ID gets an error on that field and no
        // request is made; the department check below works the same way.
        if(isStaff) {
            staffId = binding.adultLayout.editTextStaffId.text.toString()
            if(staffId.isEmpty()) {
                binding.adultLayout.editTextStaffId.error = "Enter staff ID"
                view.isEnabled = true
                return
            }
            binding.adultLayout.editTextStaffId.error = null

            val dept = department
            if(dept == null) {
                binding.adultLayout.editStaffDepartment.error = "Select staff department"
                view.isEnabled = true
                return
            }
            binding.adultLayout.editStaffDepartment.error = null
            staffDepartment = dept.id
        }

        // Text fields are sent as typed, so empty fields go as empty strings.
        val updates = UserUpdateData(
            deviceId = deviceId,
            siteSerial = siteSerial,
            supervisorSerial = supervisorSerial,
            userId = user.id,
            userType = userType?.parentType,
            staffId = staffId,
            departmentId = staffDepartment,
            type = userType?.id,
            salutation = salutation,
            firstName = firstName,
            middleName = middleName,
            lastName = lastName,
            phoneNumber = phoneNumber,
            idNumber = idNumber,
        )

        // Replaces any progress dialog still showing from an earlier save.
        progressDialog?.dismiss()
        progressDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Updating...")
            .hideConfirmButton()
            .cancelable(false)
        progressDialog?.show()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                Timber.w(updates.toString())
                // The returned profile replaces user before the UI is refreshed from it.
                user = gateRepository.updateUser(user, updates)

                withContext(Dispatchers.Main) {
                    updateUI()

                    createDialog(SweetAlertDialog.SUCCESS_TYPE, "Success", "Update profile successfully")
                        .cancelable(false)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }

            } catch (err: Exception) {
                Timber.e(err)
                // A ServiceException shows its own message; any other exception shows a fixed
                // text.
                val errMsg = when(err) {
                    is ServiceException -> err.message
                    else -> "Failed to update profile"
                }

                withContext(Dispatchers.Main) {
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", errMsg)
                        .cancelable(false)
                        .hideConfirmButton()
                        .autoDismiss(4, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }

            } finally {
                // Runs after both success and failure, re-enabling the save button (the same view
                // passed in) and closing the progress dialog.
                withContext(Dispatchers.Main) {
                    binding.btnSave.isEnabled = true
                    progressDialog?.dismissWithAnimation()
                }
            }
        }
    }

    /**
     * Staff ID and department fields show only when the type's parent id is the staff id; a null
     * type clears the field and hides them.
     */
    internal fun setUserType(ut: IUserType?) {
        userType = ut
        val isStaff = userType?.parentType == UserType.STAFF.id

        binding.adultLayout.editTextType.setText(ut?.name ?: "")

        val visibility = if (isStaff) View.VISIBLE else View.GONE

        listOf(
            binding.adultLayout.labelStaffId,
            binding.adultLayout.editTextStaffId,
            binding.adultLayout.labelStaffDepartment,
            binding.adultLayout.editStaffDepartment,
        ).forEach { tv -> tv.visibility = visibility }

    }

    /**
     * Branches on the stored user type: minors get a read-only type and name view, and every other
     * type gets the editable adult form. The vehicle layout is hidden in both cases.
     */
    internal fun updateUI() {
        when (user.userType) {
            UserType.MINOR -> {
                binding.adultLayout.root.visibility = View.GONE
                binding.vehicleLayout.root.visibility = View.GONE

                binding.minorLayout.root.visibility = View.VISIBLE

                binding.minorLayout.typeTextView.text = user.userType.title()
                binding.minorLayout.nameTextView.text = user.name
            }
            else -> { // ADULT USER
                binding.minorLayout.root.visibility = View.GONE
                binding.vehicleLayout.root.visibility = View.GONE

                binding.adultLayout.root.visibility = View.VISIBLE

                binding.adultLayout.editTextType.setText(user.userType.title())
                binding.adultLayout.editTextSalutation.setText(user.salutation)
                binding.adultLayout.editTextFirstName.setText(user.firstName)
                binding.adultLayout.editTextMiddleName.setText(user.middleName)
                binding.adultLayout.editTextLastName.setText(user.lastName)
                binding.adultLayout.editTextIdNumber.setText(user.idNumber)
                binding.adultLayout.editTextPhoneNumber.setText(user.phoneNumber)

                // Uses the user's stored type here, whereas setUserType uses the selected type's
                // parent id.
                val isStaff = user.userType == UserType.STAFF
                binding.adultLayout.labelStaffId.visibility = visibility(isStaff)
                binding.adultLayout.editTextStaffId.visibility = visibility(isStaff)

                binding.adultLayout.editTextStaffId.setText(user.staffId)
            }
        }
    }

    /**
     * Maps a flag to VISIBLE or GONE for the staff fields above.
     */
    private fun visibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Intent extra keys that onCreate reads for the profile and supervisor serial.
     */
    companion object {
        const val GATE_USER = "gate-user"
        const val SUPERVISOR_SERIAL = "supervisor-serial"
    }

}
