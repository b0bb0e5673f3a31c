/*
 * Runs the card discharge flow, gated by a supervisor login, using two NFC reads per card.
 * onCreate opens SupervisorLoginActivity, and NFC discovery starts only after onActivityResult
 * receives a non-empty supervisor serial. In onDiscovered, the first tag read looks up a profile
 * and stores it in the shared profile field. A later read, while that field is set, calls
 * dischargeStaff, clears the tag and shows the outcome. The code calls startDiscovery again after
 * each outcome, and profile is reset after each discharge attempt, on lookup failure or on Cancel,
 * so the next read starts a fresh lookup.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.app.Activity
import android.content.Intent
import android.nfc.FormatException
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.InsufficientMemoryException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.nfc.NotWritableException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityDischargeBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class DischargeActivity : Hilt_DischargeActivity(),
    NFCDiscoveryDelegate.Callback {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the result of the supervisor
         * login.
         */
        const val LOGIN_REQUEST_CODE = 1
    }

    /**
     * Serial returned by the supervisor login and passed as the third argument to dischargeStaff;
     * it stays empty until a login succeeds.
     */
    private var supervisorSerial: String = ""
    private lateinit var binding: ActivityDischargeBinding
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    /**
     * Profile awaiting confirmation; when it is non-null, onDiscovered takes the discharge branch
     * instead of the lookup branch.
     */
    private var profile: Profile? = null
    /**
     * Kept so the confirming read can dismiss the prompt shown after the lookup.
     */
    private var placeCardDialog: SweetAlertDialog? = null

    @Inject
    lateinit var repository: ProfileRepository

    /**
     * Returns the root of the binding inflated in onCreate.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDischargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Created in onCreate because the lateinit delegate is used in onResume, which runs after
        // onCreate and would throw if it were still unset.
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
        // Login comes first; NFC discovery is not started until this returns a serial.
        startActivityForResult(
            Intent(this, SupervisorLoginActivity::class.java),
            LOGIN_REQUEST_CODE
        )
    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forwards new intents so the delegate can handle tags delivered to the already running
        // activity.
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            // Null data or a missing extra gives null, which leads to the finish call below.
            val serial = data?.getStringExtra("supervisor-serial")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // For example, RESULT_OK with an empty serial finishes the activity, and so
                    // does any other result code, such as a cancel.
                    if (!serial.isNullOrEmpty()) {
                        // Drops any pending profile so the first read after login performs a
                        // lookup.
                        profile = null
                        supervisorSerial = serial
                        nfcDiscoveryDelegate.startDiscovery()
                    } else {
                        finish()
                    }
                }
                else -> {
                    finish()
                }
            }
        }
        // Reached for every request code, including ones this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data)
    }

    // The first tag read looks up the profile; a second read while a profile is pending confirms the discharge.
    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        profile?.also { profile ->
            placeCardDialog?.dismiss()
            val dialog = createDialog(
                SweetAlertDialog.PROGRESS_TYPE,
                "Loading. Please wait..."
            ).cancelable(false)
            dialog.show()
            // The repository call and the tag write run on the IO dispatcher; the UI changes
            // switch back to Main.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    repository.dischargeStaff(
                        profile,
                        serial,
                        supervisorSerial
                    )
                    // Runs only after dischargeStaff returns normally; an exception thrown here
                    // goes to the catch and shows one of the tag-write messages.
                    NFCUtils.clear(tag)
                    withContext(Dispatchers.Main) {
                        createDialog(
                            SweetAlertDialog.SUCCESS_TYPE,
                            "Success",
                            "Card discharged"
                        )
                            .hideConfirmButton()
                            .cancelable(false)
                            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            .show()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // Exception types not listed fall through to the generic message.
                    val message = when (e) {
                        is ServiceException -> e.message
                        is InsufficientMemoryException -> "NFC tag has insufficient memory"
                        is FormatException -> "Failed to write to NFC tag: wrong format"
                        is NotWritableException -> "NFC tag not writable"
                        else -> "Failed to discharge card"
                    }
                    withContext(Dispatchers.Main) {
                        createDialog(
                            SweetAlertDialog.ERROR_TYPE,
                            "Error",
                            message
                        )
                            .hideConfirmButton()
                            .cancelable(false)
                            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            .show()
                    }
                } finally {
                    // Runs after both success and failure, so the pending profile is cleared and
                    // the progress dialog is removed in either case.
                    withContext(Dispatchers.Main) {
                        this@DischargeActivity.profile = null
                        dialog.dismiss()
                    }
                }
            }
            // Prevents the lookup branch below from also running for this tag.
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null lookup result is turned into a ServiceException so the catch shows
                // "Profile not found".
                val profile = repository.findBySerial(serial) ?: throw ServiceException("Profile not found")
                withContext(Dispatchers.Main) {
                    // Assigned on Main before startDiscovery below, so the next read takes the
                    // discharge branch.
                    this@DischargeActivity.profile = profile
                    val message = "Place the NFC tag on the reader to confirm"
                    placeCardDialog = createDialog(
                        SweetAlertDialog.WARNING_TYPE,
                        "Discharge ${profile.name}?",
                        message
                    )
                        .setCancelButton("Cancel") {
                            it.dismissWithAnimation()
                            // Cancelling clears the pending profile; because discovery was already
                            // restarted, the next read performs a new lookup.
                            this@DischargeActivity.profile = null
                        }
                        .cancelable(false)
                        .hideConfirmButton()
                    placeCardDialog?.show()
                    nfcDiscoveryDelegate.startDiscovery()
                }
            } catch (e: Exception) {
                Timber.e(e)
                val message = when (e) {
                    is ServiceException -> e.message
                    is EmptyNFCTagException -> "Empty NFC tag"
                    else -> "Failed to discharge card"
                }
                withContext(Dispatchers.Main) {
                    // Clears the pending state; the error dialog closes after 4 seconds and then
                    // restarts discovery.
                    profile = null
                    createDialog(
                        SweetAlertDialog.ERROR_TYPE,
                        "Error",
                        message
                    )
                        .hideConfirmButton()
                        .cancelable(false)
                        .autoDismiss(4, TimeUnit.SECONDS, lifecycleScope) {
                            nfcDiscoveryDelegate.startDiscovery()
                        }
                        .show()
                }
            }
        }
    }
}
