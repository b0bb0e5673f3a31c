/*
 * Reads an NFC tag's records, looks up the profile that matches the tag's serial, and opens
 * VerifyUserActivity with both, allowing incomplete profiles. The lifecycle callbacks hand control
 * to NFCDiscoveryDelegate in pairs: start and stop discovery in onStart and onStop, resume and
 * pause in onResume and onPause, and new intents go to it as well. The delegate is created with
 * this activity as its callback and reports tags through onDiscovered. Tag reading and lookup run
 * on the IO dispatcher, and UI work switches back to Main. On any failure an error dialog shows
 * for four seconds and then discovery starts again.
 */
package ke.co.safeguard.biometrics.activities

import android.content.Intent
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.activities.VerifyUserActivity.Companion.ALLOW_INCOMPLETE
import ke.co.safeguard.biometrics.activities.VerifyUserActivity.Companion.GATE_USER
import ke.co.safeguard.biometrics.activities.VerifyUserActivity.Companion.USER_DATA
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.EmptyNFCTagException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityScanUserBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class ScanUserActivity : Hilt_ScanUserActivity(), NFCDiscoveryDelegate.Callback {

    override fun getLayout(): View = binding.root

    private lateinit var binding: ActivityScanUserBinding

    @Inject
    lateinit var repository: ProfileRepository

    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScanUserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The delegate must be created here because onStart and onResume, which run right after
        // onCreate, use this lateinit field and would throw if it were unset.
        nfcDiscoveryDelegate = NFCDiscoveryDelegate.create(this, this)
    }

    override fun onPause() {
        super.onPause()
        nfcDiscoveryDelegate.pause()
    }

    override fun onStop() {
        super.onStop()
        nfcDiscoveryDelegate.stopDiscovery()
    }

    override fun onStart() {
        super.onStart()
        nfcDiscoveryDelegate.startDiscovery()
    }

    override fun onResume() {
        super.onResume()
        nfcDiscoveryDelegate.resume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        nfcDiscoveryDelegate.newIntent(intent)
    }


    override fun onDiscovered(tag: Tag, serial: String, rawMessages: Array<Parcelable>) {
        // The tag work runs in lifecycleScope, so it is cancelled if the activity is destroyed.
        // Dispatchers.IO keeps the read and the repository call off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The records are parsed before the lookup, so an empty tag fails here and no
                // lookup is made.
                val enrollmentData = NFCUtils.read(rawMessages)
                // A serial with no stored profile is turned into a ServiceException, so it goes
                // through the same catch block as a read failure and "User not found" becomes the
                // dialog title.
                val profile = repository.findBySerial(serial) ?: throw ServiceException("User not found")
                // Building the intent and starting the activity happen on Main.
                withContext(Dispatchers.Main) {
                    val intent = Intent(this@ScanUserActivity, VerifyUserActivity::class.java)
                    intent.putExtra(USER_DATA, enrollmentData)
                    intent.putExtra(GATE_USER, profile)
                    // Passing true makes VerifyUserActivity skip its check that the profile is
                    // complete.
                    intent.putExtra(ALLOW_INCOMPLETE,true)
                    startActivity(intent)
                }
            } catch (e: Exception) {
                Timber.e(e, "Error")
                // ServiceException shows its own message, for example "User not found".
                // EmptyNFCTagException shows a fixed text, and any other exception shows a general
                // read failure.
                val error = when (e) {
                    is ServiceException -> e.message
                    is EmptyNFCTagException -> "Empty NFC tag"
                    else -> "Failed to read NFC tag"
                }
                withContext(Dispatchers.Main) {
                    // Resume NFC discovery once the error dialog goes away
                    this@ScanUserActivity.createDialog(
                        type = SweetAlertDialog.ERROR_TYPE,
                        title = error,
                    ).hideConfirmButton()
                        .autoDismiss(
                            duration = 4,
                            unit = TimeUnit.SECONDS,
                            scope = lifecycleScope,
                            listener = { nfcDiscoveryDelegate.startDiscovery() }
                        )
                        .show()
                }
            }
        }
    }
}
