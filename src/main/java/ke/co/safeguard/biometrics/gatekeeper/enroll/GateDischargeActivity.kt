/*
 * Runs a two-tap NFC flow that discharges a card at a gate once a supervisor has logged in. On
 * creation it opens the supervisor login screen. A successful result with a non-empty serial
 * stores that serial and starts NFC discovery; any other result finishes the activity. The user
 * field decides what a tap does: when it is null, the tap's serial is looked up as a profile; when
 * it is set, the tap discharges that profile and then clears the tag. Repository and tag work run
 * on the IO dispatcher, and dialogs and user changes are switched back to Main.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll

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
import ke.co.safeguard.biometrics.databinding.ActivityGateDischargeBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class GateDischargeActivity : Hilt_GateDischargeActivity(), NFCDiscoveryDelegate.Callback {

    /**
     * Inflated in onCreate, so getLayout must not be called before onCreate runs.
     */
    private lateinit var binding: ActivityGateDischargeBinding
    @Inject lateinit var gateRepository: GateRepository
    lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    /**
     * Confirmation dialog shown after the first tap; it is dismissed when the confirming second
     * tap arrives.
     */
    var placeCardDialog: SweetAlertDialog? = null
    @Inject lateinit var profileRepository: ProfileRepository

    /**
     * Null means the next tap looks up a profile; non-null means the next tap discharges this
     * profile.
     */
    var user: Profile? = null
    /**
     * Filled only from a successful login result and passed to every discharge call.
     */
    private var supervisorSerial: String = ""

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGateDischargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must be created before onPause, onResume and onNewIntent forward to it.
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
        val supervisorLoginIntent = Intent(this, SupervisorLoginActivity::class.java)
        supervisorLoginIntent.putExtra("remove-gold-card", true)
        // The result comes back through onActivityResult under LOGIN_REQUEST_CODE.
        startActivityForResult(supervisorLoginIntent, LOGIN_REQUEST_CODE)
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
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            val serial = data?.getStringExtra("supervisor-serial")
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty serial is treated the same as a cancelled login.
                if (serial.isNullOrEmpty()) {
                    finish()
                } else {
                    // Clearing user makes the first tap after login a lookup rather than a
                    // discharge.
                    user = null
                    supervisorSerial = serial
                    nfcDiscoveryDelegate.startDiscovery()
                }
            } else {
                finish()
            }
        }
        // Other request codes get no handling here beyond the superclass.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        // A local copy keeps the non-null profile for the coroutine even if the field is reset
        // later, for example by the cancel button.
        val tmpUser = user
        if (tmpUser != null) {
            placeCardDialog?.dismiss()
            val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Loading. Please wait...").apply {
                cancelable(false)
                show()
            }
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Discharge runs before the tag is cleared, so a failed discharge leaves the
                    // tag untouched. If clearing fails after a successful discharge, the error
                    // dialog is still shown.
                    gateRepository.discharge(tmpUser, serial, supervisorSerial)
                    NFCUtils.clear(tag)
                    withContext(Dispatchers.Main) {
                        createDialog(SweetAlertDialog.SUCCESS_TYPE, "Success", "Card discharged").hideConfirmButton().run {
                            cancelable(false)
                            // After the 3-second success dialog closes, discovery restarts for the
                            // next card.
                            autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            show()
                        }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    // Tag-write exceptions get fixed texts, a ServiceException shows its own
                    // message, and anything else gets a generic message.
                    val message = when(e) {
                        is ServiceException -> e.message
                        is InsufficientMemoryException -> "NFC tag has insufficient memory"
                        is FormatException -> "Failed to write to NFC tag: wrong format"
                        is NotWritableException -> "NFC tag not writable"
                        else -> "Failed to discharge card"
                    }
                    withContext(Dispatchers.Main) {
                        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message).hideConfirmButton().run {
                            cancelable(false)
                            autoDismiss(3, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            show()
                        }
                    }
                }  finally {
                     // Runs on both success and error paths, so the next tap is always a lookup
                     // and the progress dialog never stays open.
                     withContext(Dispatchers.Main) {
                         user = null
                         dialog.dismiss()
                     }
                }
            }
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // A missing profile is raised as a ServiceException so that the catch below
                    // shows "User not found".
                    val user = profileRepository.findBySerial(serial) ?: throw ServiceException("User not found")
                    withContext(Dispatchers.Main) {
                        this@GateDischargeActivity.user = user
                        placeCardDialog = createDialog(SweetAlertDialog.WARNING_TYPE, "Discharge ${user.name}?", "Place the NFC tag on the reader to confirm")
                        .setCancelButton("Cancel") {
                            it.dismissWithAnimation()
                            this@GateDischargeActivity.user = null
                        }.cancelable(false).hideConfirmButton()
                        placeCardDialog?.show()
                        // Discovery is restarted so the confirming second tap can be read.
                        nfcDiscoveryDelegate.startDiscovery()
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                    val message = when(e) {
                        is ServiceException -> e.message
                        is EmptyNFCTagException -> "Empty NFC tag"
                        else -> "Failed to discharge card"
                    }
                    withContext(Dispatchers.Main) {
                        this@GateDischargeActivity.user = null
                        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message).hideConfirmButton().run {
                            cancelable(false)
                            // Lookup errors stay on screen for 4 seconds, against 3 for discharge
                            // results, before discovery restarts.
                            autoDismiss(4, TimeUnit.SECONDS, lifecycleScope) {
                                nfcDiscoveryDelegate.startDiscovery()
                            }
                            show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the supervisor login result.
         */
        const val LOGIN_REQUEST_CODE = 1
    }
}
