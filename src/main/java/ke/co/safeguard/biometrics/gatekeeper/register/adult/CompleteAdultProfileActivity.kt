/*
 * Collects the details a gatebook profile still lacks (ID front photo, face photo, salutation, and
 * staff ID and department for staff) and sends them as one update after a supervisor signs in.
 * onCreate shows inputs only for fields the passed profile leaves empty, loads departments in the
 * background and wires the photo capture and picker dialogs. The register button opens supervisor
 * login. onActivityResult either stores captured photo bytes or, given a supervisor serial, calls
 * doUpdate. doUpdate validates the inputs, uploads any new photos, posts the update and returns
 * the updated profile to the caller. The photo byte fields and department are written by callbacks
 * and read later by doUpdate.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityCompleteAdultProfileBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.GatebookUpdateData
import ke.co.safeguard.biometrics.gatekeeper.common.StaffDepartment
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Expects a Profile parcelable extra under USER; without it the activity finishes before any view
 * is set up.
 */
@AndroidEntryPoint
class CompleteAdultProfileActivity : Hilt_CompleteAdultProfileActivity() {
    lateinit var binding: ActivityCompleteAdultProfileBinding

    lateinit var user: Profile

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var repository: GateRepository

    /**
     * Filled in onActivityResult from ImageCaptureActivity; while null, doUpdate falls back to the
     * photo URL already on the profile.
     */
    private var idFrontPhoto: ByteArray? = null
    private var personCenterPhoto: ByteArray? = null

    /**
     * Set either from the department dialog or, in onCreate, from the loaded department whose id
     * matches the profile's existing departmentId.
     */
    private var department: StaffDepartment? = null

    /**
     * Reads binding, which is only assigned in onCreate, so it must not be used before then.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish() returns Unit, so a missing extra ends onCreate here before binding is inflated.
        user = intent.getParcelableExtra(USER) ?: return finish()
        binding = ActivityCompleteAdultProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.adultName.setText(user.name)
        binding.adultType.setText(user.userType.title())

        // A photo input appears only when the profile's stored photo is null or an empty string.
        listOf(
            binding.layoutPersonPhotoCenter.root,
            binding.textPersonPhotoLabel
        ).forEach { it.isVisible = user.centerPhoto.isNullOrEmpty() }

        listOf(
            binding.layoutIdFrontPhoto.root,
            binding.textIdPhotoLabel
        ).forEach { it.isVisible = user.idFrontPhoto.isNullOrEmpty() }

        val isStaff = user.userType == UserType.STAFF

        // The staff fields apply only to STAFF users who do not yet have that value.
        listOf(
            binding.labelStaffId,
            binding.editStaffId
        ).forEach { it.isVisible = isStaff && user.staffId.isNullOrEmpty() }

        listOf(
            binding.labelStaffDepartment,
            binding.editStaffDepartment
        ).forEach { it.isVisible = isStaff && user.departmentId == null }

        // The picker's click listener is attached only after the fetch succeeds, so on failure
        // tapping the field does nothing and only the error text shows.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val departments = repository.getStaffDepartments()
                withContext(Dispatchers.Main) {
                    binding.editStaffDepartment.error = null
                    val departmentId = user.departmentId
                    // Preselects the existing department so its name shows even though the field
                    // itself is hidden in this case.
                    if (departmentId != null) {
                        departments.find { it.id == departmentId }
                            ?.let {
                                department = it
                                binding.editStaffDepartment.setText(it.name)
                            }
                    }
                    val dialog = MaterialAlertDialogBuilder(this@CompleteAdultProfileActivity)
                        .setTitle("Select staff department")
                        .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                        .setItems(departments.map { it.name }.toTypedArray()) { dialog, which ->
                            dialog.dismiss()
                            // `which` indexes the same list the item labels were mapped from, so
                            // label and department stay aligned.
                            department = departments[which]
                            binding.editStaffDepartment.setText(department?.name ?: "")
                        }
                    binding.editStaffDepartment.setOnClickListener { dialog.show() }
                }
            } catch (error: Exception) {
                Timber.e(error)
                withContext(Dispatchers.Main) {
                    binding.editStaffDepartment.error = "Failed to load staff departments"
                }
            }
        }

        // Placeholder icon until a face photo is captured.
        binding.layoutPersonPhotoCenter.imageView.setImageResource(R.drawable.ic_account)
        binding.layoutPersonPhotoCenter.root.setOnClickListener {
            startActivityForResult(
                Intent(this, ImageCaptureActivity::class.java),
                PERSON_CENTER_CODE
            )
        }

        binding.layoutIdFrontPhoto.root.setOnClickListener {
            startActivityForResult(
                Intent(this, ImageCaptureActivity::class.java),
                ID_FRONT_REQUEST_CODE
            )
        }

        // Built once and reused.
        val dialog = MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT))
            .title(text = "Select salutation")
            .cornerRadius(8f)
            .listItemsSingleChoice(items = salutations) { _, _, salutation ->
                binding.editAdultSubType.setText(salutation, TextView.BufferType.EDITABLE)
            }
        // The chosen salutation is written into the field; doUpdate sends whatever text is there,
        // or an empty string if none was picked.
        binding.editAdultSubType.setOnClickListener { dialog.show() }

        // A supervisor has to sign in before the update is sent; see onActivityResult
        binding.btnRegister.setOnClickListener {
            val intent = Intent(this, SupervisorLoginActivity::class.java).apply {
                putExtra("remove-gold-card", true)
            }
            startActivityForResult(intent, SUPERVISOR_LOGIN_CODE)
        }
    }

    /**
     * Returns early, showing an error or snackbar and starting no request, on the first missing
     * input. The checks run in this order: staff ID, department, ID photo, face photo.
     */
    private fun doUpdate(supervisorSerial: String) {
        val isStaff = user.userType == UserType.STAFF

        // A stored staff ID is reused for staff and sent as null for non-staff. Staff without one
        // must type it. For example, a staff user with an empty field gets "Enter staff ID" and
        // nothing is sent.
        val staffId = when {
            !user.staffId.isNullOrEmpty() -> if (isStaff) user.staffId else null
            isStaff.not() -> null
            else -> {
                val staffId = binding.editStaffId.text.toString()
                if (staffId.isEmpty()) {
                    binding.editStaffId.error = "Enter staff ID"
                    return
                } else {
                    staffId
                }
            }
        }
        // Same pattern as the staff ID: a stored departmentId is kept for staff and dropped for
        // others. Staff without one must have picked a department in the dialog.
        val departmentId = when {
            user.departmentId != null -> if (isStaff) user.departmentId else null
            isStaff -> {
                val department = department ?: run {
                    binding.editStaffDepartment.error = "Select staff department"
                    return
                }
                department.id
            }
            else -> null
        }

        // An empty stored URL counts as missing, so each photo needs either newly captured bytes
        // or a non-empty existing URL.
        val tmpIdFrontPhotoURL = user.idFrontPhoto?.ifEmpty { null }
        val idFrontPhoto = this.idFrontPhoto

        if (idFrontPhoto == null && tmpIdFrontPhotoURL == null) {
            Snackbar.make(binding.root, "Take photo of front of ID Card", Snackbar.LENGTH_LONG)
                .show()
            return
        }

        val tmpCenterPhotoURL = user.centerPhoto?.ifEmpty { null }
        val personCenterPhoto = this.personCenterPhoto

        if (personCenterPhoto == null && tmpCenterPhotoURL == null) {
            Snackbar.make(binding.root, "Take person's face photo", Snackbar.LENGTH_LONG)
                .show()
            return
        }

        // A missing site serial is sent as an empty string.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        val salutation = binding.editAdultSubType.text?.toString() ?: ""
        val deviceId =
            Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // Not cancelable, so the user cannot dismiss it while the uploads and update run.
        val progressDialog =
            createDialog(SweetAlertDialog.PROGRESS_TYPE, "Updating...").cancelable(false)
        progressDialog.show()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Shared timestamp for both file names; the ID photo name adds "_id_" and each
                // name gets its own random UUID, so the two never collide.
                val date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))

                // Uploads only when there is no existing URL. In that case the earlier check
                // guarantees the bytes are non-null, so the empty-array fallback is not reached.
                val centerUrl = tmpCenterPhotoURL ?: repository.uploadPhoto(
                    personCenterPhoto ?: byteArrayOf(),
                    "${UUID.randomUUID()}_$date.jpg"
                )

                val idFrontUrl = tmpIdFrontPhotoURL ?: repository.uploadPhoto(
                    idFrontPhoto ?: byteArrayOf(),
                    "${UUID.randomUUID()}_id_$date.jpg"
                )

                // This local `user` shadows the field. `userId` is read from the field
                // explicitly.
                val user = repository.updateGatebookUser(
                    user = user,
                    GatebookUpdateData(
                        deviceId = deviceId,
                        siteSerial = siteSerial,
                        supervisorSerial = supervisorSerial,
                        userId = this@CompleteAdultProfileActivity.user.id,
                        staffId = staffId,
                        departmentId = departmentId,
                        salutation = salutation,
                        centerPhoto = centerUrl,
                        idFrontPhoto = idFrontUrl,
                    )
                )

                // The updated profile from the repository is returned to the caller under the
                // "user" extra.
                withContext(Dispatchers.Main) {
                    progressDialog.dismiss()
                    val intent = Intent().apply {
                        putExtra("user", user)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            } catch (error: Exception) {
                progressDialog.dismiss()
                // A ServiceException's own message is shown; any other failure gets a generic
                // text. The activity stays open so the user can retry.
                val message = when (error) {
                    is ServiceException -> error.message
                    else -> "Failed to update profile"
                }
                withContext(Dispatchers.Main) {
                    createDialog(
                        SweetAlertDialog.ERROR_TYPE,
                        "Error",
                        message
                    )
                        .hideConfirmButton()
                        .cancelable(true)
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }
            }
        }
    }

    /**
     * Request codes route to photo capture handling, the supervisor login result, or the
     * superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            ID_FRONT_REQUEST_CODE, PERSON_CENTER_CODE -> {
                if (resultCode == RESULT_OK) {
                    // A non-OK result or a missing "image" extra falls through to the "Photo not
                    // taken" alert below.
                    val image = data?.getByteArrayExtra("image")
                    if (image != null) {
                        when(requestCode) {
                            ID_FRONT_REQUEST_CODE -> {
                                // Retaking a photo replaces the earlier bytes and the preview.
                                idFrontPhoto = image
                                binding.layoutIdFrontPhoto.imageView
                                    .setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
                            }
                            PERSON_CENTER_CODE -> {
                                personCenterPhoto = image
                                binding.layoutPersonPhotoCenter.imageView
                                    .setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
                            }
                        }
                        // Skips the failure alert after a photo is stored.
                        return
                    }
                }

                SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("FAILED")
                    .setContentText("Photo not taken")
                    .hideConfirmButton()
                    .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                    .show()
            }
            SUPERVISOR_LOGIN_CODE -> {
                val serial = data?.getStringExtra("supervisor-serial")
                // If login is cancelled or returns no serial, nothing is sent and no message is
                // shown.
                if (resultCode == RESULT_OK && !serial.isNullOrEmpty()) {
                    doUpdate(serial)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the two capture requests apart, since both
         * launch the same ImageCaptureActivity.
         */
        private const val ID_FRONT_REQUEST_CODE = 1
        private const val PERSON_CENTER_CODE = 2
        private const val SUPERVISOR_LOGIN_CODE = 3

        /**
         * Intent extra key under which callers must pass the Profile to complete.
         */
        const val USER = "user"

        /**
         * Fixed choices offered in the salutation bottom sheet.
         */
        private val salutations = listOf(
            "Mr.", "Mr. (Medic)", "Mrs.", "Dr.",
            "Prof.", "Miss", "Ms", "Sir", "Hon."
        )
    }
}
