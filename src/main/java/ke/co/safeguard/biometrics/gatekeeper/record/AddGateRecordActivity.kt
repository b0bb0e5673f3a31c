/*
 * Runs one gate entry or exit for a single profile. It reads the action, card serial, enrollment
 * data and profile from the launching intent, shows a verification fragment chosen by user type,
 * then collects trip details in a dialog and saves a gate record. Control passes from the
 * verification callback onSuccess(authorizerId, authorizerCardSerial), which stores the authorizer
 * and opens DialogGateRecordDetails, to that dialog's onSuccess, which calls addRecord. The
 * authorizer fields are state shared between these two callbacks, so verification must report
 * first. addRecord saves through GateRecordRepository off the main thread, shows a result dialog
 * and then finishes the screen.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityAddGateRecordBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyAdultFragment
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyFragment
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyMinorFragment
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.darkenColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class AddGateRecordActivity : Hilt_AddGateRecordActivity(), RecordCallback,
    DialogGateRecordDetails.Callback {

    /**
     * Set by the verification callback and read later, when the details dialog reports success;
     * null until verification supplies values.
     */
    private var authorizerId: Long? = null
    private var authorizerCardSerial: String? = null
    /**
     * Taken from the "allow-incomplete" extra. When true, incomplete profiles pass the check in
     * onCreate, the flag is handed to the fragment and the dialog, and an empty card serial falls
     * back to the profile's serial.
     */
    private var allowIncomplete = false
    private lateinit var binding: ActivityAddGateRecordBinding
    lateinit var gateAction: GateAction
    private lateinit var cardSerial: String
    private lateinit var enrollmentData: EnrollmentData
    private lateinit var gateUser: Profile
    /**
     * Kept so that onNewIntent can forward later intents to whichever verification fragment was
     * chosen.
     */
    private lateinit var fragment: VerifyFragment

    @Inject
    lateinit var gateRecordRepository: GateRecordRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * binding is only assigned in onCreate after the intent checks pass, so this must not be
     * called before that point.
     */
    override fun getLayout(): View = binding.root

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        allowIncomplete = intent.getBooleanExtra("allow-incomplete", false)
        val bundleGateAction = intent.getSerializableExtra("gate-action") as? GateAction
        val bundleCardSerial = intent.getStringExtra("card-serial")
        val bundleEnrollmentData =
            intent.getParcelableExtra<Parcelable>("enrollment-data") as? EnrollmentData
        val bundleGateUser = intent.getParcelableExtra<Parcelable>("gate-user") as? Profile
        // The as? casts turn a wrongly typed extra into null, so a missing or mistyped extra
        // closes the screen before any layout is inflated.
        if (bundleGateAction == null || bundleCardSerial == null || bundleEnrollmentData == null || bundleGateUser == null) {
            finish()
            return
        }
        gateAction = bundleGateAction
        cardSerial = bundleCardSerial
        enrollmentData = bundleEnrollmentData
        gateUser = bundleGateUser
        // Incomplete profiles are rejected only when the caller did not allow them.
        if (!allowIncomplete && !gateUser.isComplete) {
            Toast.makeText(this, "Profile is incomplete", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        binding = ActivityAddGateRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val colorInt = ContextCompat.getColor(this, gateAction.color)
        // The darker shade colors the status bar and the lower end of the action bar gradient, so
        // the bar fades from the action color into it.
        val darkColorInt = colorInt.darkenColor(0.8f)
        // background color from gate action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = darkColorInt
        }
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(
                colorInt,
                darkColorInt
            )
        )
        supportActionBar?.apply {
            setBackgroundDrawable(gradient)
            setDisplayHomeAsUpEnabled(true)
            title = gateUser.name
            subtitle = gateUser.userType.title()
        }
        // Minors get a verification fragment built from the profile alone; every other user type
        // also receives the enrollment data and the allowIncomplete flag.
        fragment = when (gateUser.userType) {
            UserType.MINOR -> VerifyMinorFragment.create(gateUser)
            else -> VerifyAdultFragment.create(
                enrollmentData,
                gateUser,
                allowIncomplete
            )
        }
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment)
            .commit()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents delivered to this running activity are passed on for the verification fragment
        // to handle.
        fragment.onNewIntent(intent)
    }

    override fun onCancel() {
        finish()
    }

    /**
     * Combines the authorizer values stored earlier by the verification callback with the trip
     * details from the dialog.
     */
    override fun onSuccess(details: DialogGateRecordDetails.GateRecordDetails) {
        addRecord(
            authorizerId = authorizerId,
            authorizerCardSerial = authorizerCardSerial,
            transportMode = details.transportMode,
            plateNumber = details.plateNumber,
            passengersCount = details.passengersCount,
            cardHolders = details.cardHolders
        )
    }

    /**
     * On large layouts the details appear as a dialog window. Otherwise they are added over the
     * whole content area with a back stack entry, so Back removes them.
     */
    override fun onSuccess(authorizerId: Long?, authorizerCardSerial: String?) {
        this.authorizerId = authorizerId
        this.authorizerCardSerial = authorizerCardSerial
        val dialogGateRecordDetails = DialogGateRecordDetails.create(
            gateAction,
            gateUser,
            allowIncomplete
        )
        if (!dialogGateRecordDetails.isAdded) {
            if (resources.getBoolean(R.bool.large_layout)) {
                dialogGateRecordDetails.show(supportFragmentManager, "dialog-gate-record")
            } else {
                supportFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(android.R.id.content, dialogGateRecordDetails)
                    .addToBackStack(null)
                    .commit()
            }
        }
    }

    @SuppressLint("HardwareIds")
    private fun addRecord(
        authorizerId: Long?,
        authorizerCardSerial: String?,
        transportMode: TransportMode?,
        plateNumber: String?,
        passengersCount: Int?,
        cardHolders: Set<Profile>
    ) {
        // ANDROID_ID goes into the record as the device identifier.
        val deviceId = Settings.Secure.getString(
            applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // An unset site serial is stored as an empty string rather than null.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        // Example: with allowIncomplete true, an empty intent serial and a profile serial of "A1",
        // the record uses "A1". If the profile serial is also null, the record gets "". With
        // allowIncomplete false, the intent serial is used as given.
        val cardSerial = if (this.cardSerial.isEmpty() && allowIncomplete) gateUser.serial ?: "" else this.cardSerial
        val gateRecord = GateRecord(
            deviceId = deviceId,
            siteSerial = siteSerial,
            userId = gateUser.id,
            cardSerial = cardSerial,
            type = gateAction.type,
            createdAt = LocalDateTime.now(),
            authorizerId = authorizerId,
            authorizerCardSerial = authorizerCardSerial,
            transportMode = transportMode,
            plateNumber = plateNumber,
            passengersCount = passengersCount
        )
        // The progress dialog cannot be cancelled, so the user waits until the save either returns
        // or throws.
        val processingDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Please wait...")
            .cancelable(false)
        processingDialog.show()
        // The repository call runs on the IO dispatcher inside lifecycleScope, so destroying the
        // activity cancels it.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                gateRecordRepository.addRecord(gateRecord, cardHolders)
                // The result is shown once the screen is resumed, as its fragments cannot be
                // committed while it is stopped.
                whenResumed {
                    processingDialog.dismiss()
                    val isExit = gateAction == GateAction.EXIT
                    val dialog = DialogGateRecordResult.create(isExit)
                    if (resources.getBoolean(R.bool.large_layout)) {
                        dialog.show(supportFragmentManager, "gate-result-dialog")
                    } else {
                        supportFragmentManager.beginTransaction()
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(android.R.id.content, dialog)
                            .addToBackStack(null)
                            .commit()
                    }
                    // Exits keep the result on screen for 5 seconds and entries for 3, after which
                    // the activity finishes. Because the launch uses lifecycleScope, it is
                    // cancelled if the activity is destroyed first.
                    lifecycleScope.launch {
                        try {
                            val millis: Long = if (isExit) 5_000 else 3_000
                            delay(millis)
                            finish()
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Any failure leads to one of two outcomes. A ServiceException is shown as an
                // error with its message, or "Failed to add record" if the message is null. Any
                // other exception is shown as success, with the text saying the record was saved
                // offline for later sync.
                val isServiceException = e is ServiceException
                val message = if (isServiceException) e.message
                    ?: "Failed to add record" else "Record has been saved offline and will be synced later"
                val title = if (isServiceException) "Error" else "Success"
                val type =
                    if (isServiceException) SweetAlertDialog.ERROR_TYPE else SweetAlertDialog.SUCCESS_TYPE
                // The catch block runs on the IO dispatcher, so the dialogs are handled on the
                // main thread.
                withContext(Dispatchers.Main) {
                    processingDialog.dismiss()
                    // The dialog has no confirm button and cannot be cancelled. After 4 seconds
                    // autoDismiss closes it and the lambda finishes the activity.
                    createDialog(type, title, message)
                        .hideConfirmButton()
                        .cancelable(false)
                        .autoDismiss(
                            duration = 4,
                            unit = TimeUnit.SECONDS,
                            scope = lifecycleScope
                        ) {
                            finish()
                        }
                        .show()
                }
            }
        }
    }

    @Suppress("deprecation")
    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs even when super only popped a stacked details or result fragment, so Back
        // always ends this screen.
        finish()
    }

    /**
     * Verification errors show for 3 seconds and then close without finishing the activity, so the
     * screen stays open.
     */
    override fun onError(reason: String) {
        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", reason)
            .cancelable(false)
            .hideConfirmButton()
            .autoDismiss(
                duration = 3,
                unit = TimeUnit.SECONDS,
                scope = lifecycleScope
            )
            .show()
    }
}
