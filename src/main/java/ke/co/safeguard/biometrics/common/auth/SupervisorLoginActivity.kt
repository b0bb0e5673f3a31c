/*
 * Identifies a supervisor by an NFC card tap and returns that card's serial to the caller.
 * onCreate reads a serial cached in shared preferences and starts discovery through the delegate,
 * whose callback onDiscovered either accepts a tap matching the cached serial at once or sends
 * instance name, device id and serial to the auth client on an IO coroutine. A successful login
 * stores serial, staff id and name, then finishes with RESULT_OK. A failure shows an error dialog
 * that closes itself and restarts discovery. The nested contract starts this screen and turns its
 * result back into a serial or null.
 */
package ke.co.safeguard.biometrics.common.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.databinding.ActivitySupervisorLoginBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.toErrorString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class SupervisorLoginActivity : Hilt_SupervisorLoginActivity(), NFCDiscoveryDelegate.Callback {
    private lateinit var binding: ActivitySupervisorLoginBinding
    override fun getLayout(): View = binding.root
    @Inject lateinit var authClient: AuthClient
    @Inject lateinit var sharedPreferences: SharedPreferences

    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate
    /**
     * Read once in onCreate. A server login finishes the activity, so this field is not updated
     * afterwards.
     */
    private var supervisorSerial: String? = null

    companion object {
        const val REMOVE_GOLD_CARD = "remove-gold-card"
        const val SUPERVISOR_SERIAL = "supervisor-serial"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySupervisorLoginBinding.inflate(layoutInflater)
        setContentView(getLayout())
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing or false extra leaves the layout's default card image in place.
        if(intent.getBooleanExtra(REMOVE_GOLD_CARD, false)) {
            binding.imgNfcCard.setImageResource(R.drawable.ic_nfc_card)
        }
        supervisorSerial = sharedPreferences.getString(SUPERVISOR_SERIAL, null)
        // This activity is both the context and the callback. The lifecycle overrides below pass
        // resume, pause and each new intent on to the delegate.
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
        nfcDiscoveryDelegate.startDiscovery()
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }
    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcDiscoveryDelegate.newIntent(intent)
    }

    /**
     * The serial travels under the same key that SupervisorLoginContract.parseResult reads.
     */
    private fun setResultAndFinish(resultCode: Int, supervisorSerial: String?) {
        val data = Intent()
        data.putExtra(SUPERVISOR_SERIAL, supervisorSerial)
        setResult(resultCode, data)
        finish()
    }

    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        Timber.d("login: %s", serial)
        // if it is the same serial as the saved supervisor, use it.
        if(supervisorSerial != null && supervisorSerial == serial) {
            setResultAndFinish(RESULT_OK, supervisorSerial)
            return
        }
        // call server for details of supervisor
        val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Logging in. Please wait...")
            .cancelable(false)
        dialog.show()
        // The server receives this device's ANDROID_ID together with the instance name. A missing
        // instance name is sent as an empty string.
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""
        Timber.d("supervisor login: serial(%s) deviceId (%s)", serial, deviceId)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = authClient.supervisorLogin(instanceName, deviceId, serial)
                // Any status other than "success" becomes a ServiceException. Its message, built
                // from the response errors, is the text shown to the user.
                if (response.status != "success") {
                    throw ServiceException(response.errors.toErrorString())
                }
                // login successful. save serial and supervisor details
                val data = response.data ?: emptyMap()
                val supervisorName = data["vstaff_name"]
                val supervisorId = data["vstaff_id"]
                sharedPreferences.edit()
                    .putString(SUPERVISOR_SERIAL, serial)
                    .putString("supervisor-staff-id", supervisorId)
                    .putString("supervisor-name", supervisorName)
                    .apply()
                Timber.d("Logged in Supervisor %s  successfully", supervisorName)
                setResultAndFinish(RESULT_OK, serial)
            } catch (ex: Exception) {
                Timber.e(ex)
                // show error
                val msg = when (ex) {
                    is ServiceException -> ex.message
                    else -> "Login failed"
                }
                // The dialog is built and shown on the main thread, because this coroutine runs on
                // IO.
                withContext(Dispatchers.Main) {
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", msg)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope, {
                            // Runs when the error dialog auto-dismisses after 3 seconds, so the
                            // supervisor can tap again to retry.
                            nfcDiscoveryDelegate.startDiscovery()
                        }).show()
                }
            } finally {
                // Closes the progress dialog on both success and failure.
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * The Boolean input becomes the REMOVE_GOLD_CARD extra, and the String output is the
     * supervisor serial.
     */
    class SupervisorLoginContract : ActivityResultContract<Boolean?, String?>() {
        override fun createIntent(context: Context, input: Boolean?): Intent {
            val intent = Intent(context, SupervisorLoginActivity::class.java)
            intent.putExtra(REMOVE_GOLD_CARD, input)
            return intent
        }
        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            val supervisorSerial = intent?.getStringExtra(SUPERVISOR_SERIAL)
            // Any code other than RESULT_OK yields null, even if the intent carries a serial.
            return when(resultCode) {
                RESULT_OK -> supervisorSerial
                else -> null
            }
        }
    }
}
