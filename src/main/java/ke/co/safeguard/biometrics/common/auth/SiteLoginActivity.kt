/*
 * Logs the device into a site from an NFC tag: the NFC delegate starts in onCreate, follows the
 * activity's resume, pause and new-intent events, and reports tags through onDiscovered.
 * onDiscovered sends the instance name, Android ID and tag serial to the auth client off the main
 * thread. On success it wipes local shifts and profiles, stores the site details and opens the
 * dashboard as a fresh task. On failure it shows an error dialog whose DONE button restarts
 * discovery.
 */
package ke.co.safeguard.biometrics.common.auth

import android.content.Intent
import android.content.SharedPreferences
import android.nfc.Tag
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import cn.pedant.SweetAlert.SweetAlertDialog

import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.nfc.NFCDiscoveryDelegate
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.shift.ShiftRepository
import ke.co.safeguard.biometrics.databinding.ActivitySiteLoginBinding
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.toErrorString

import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class SiteLoginActivity : Hilt_SiteLoginActivity(), NFCDiscoveryDelegate.Callback {
    /**
     * Reads the lateinit binding, so it throws if called before onCreate has inflated it.
     */
    override fun getLayout(): View = binding.root

    private lateinit var binding: ActivitySiteLoginBinding
    private lateinit var nfcDiscoveryDelegate: NFCDiscoveryDelegate

    @Inject
    lateinit var authClient: AuthClient

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var shiftRepository: ShiftRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySiteLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The delegate must exist before onResume, onPause or onNewIntent forward to it.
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

        // Passes tag intents delivered to this running activity to the delegate, which reports
        // them through onDiscovered.
        nfcDiscoveryDelegate.newIntent(intent)
    }

    override fun onDiscovered(
        tag: Tag,
        serial: String,
        rawMessages: Array<Parcelable>,
    ) {
        val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Logging in...")
            .cancelable(false)
        dialog.show()

        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        // A missing key gives the empty string, and the elvis operator covers a stored null.
        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""

        Timber.d("Site login: deviceId(%s) serial(%s)", deviceId, serial)

        // lifecycleScope cancels the request if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val res = authClient.siteLogin(instanceName, deviceId, serial)
                // Any status other than "success" throws a ServiceException built from res.errors,
                // so the catch block shows the server's text.
                if (res.status != "success") {
                    throw ServiceException(res.errors.toErrorString())
                }

                // delete shifts and profiles
                shiftRepository.deleteAll()
                profileRepository.deleteAll()

                // A null payload leaves the site name null, which is stored as is.
                val siteName = res.data?.get("vpoint_name")
                sharedPreferences.edit()
                    .putString("site-serial", serial)
                    .putString("device-id", deviceId)
                    .putString("site-name", siteName)
                    .apply()

                val intent = Intent(
                    this@SiteLoginActivity,
                    DashboardActivity::class.java,
                )
                // Clearing the task means Back from the dashboard does not return to this screen.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)

                // Other exceptions, such as network failures, get a fixed message instead of their
                // own text.
                val detail = if (e is ServiceException) e.message else "Login failed"

                withContext(Dispatchers.Main) {
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", detail)
                        .setConfirmButton("DONE") {
                            it.dismissWithAnimation()
                            nfcDiscoveryDelegate.startDiscovery()
                        }
                        .show()
                }
            } finally {
                // Runs on both paths; discovery restarts only when DONE closes an error.
                withContext(Dispatchers.Main) {
                    dialog.dismissWithAnimation()
                }
            }
        }
    }
}
