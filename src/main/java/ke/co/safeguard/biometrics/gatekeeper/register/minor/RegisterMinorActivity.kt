/*
 * Collects a minor's details, gets a supervisor to sign in, registers the minor through
 * GateRepository and then hands the returned profile to enrolment. The details fragment calls
 * onNext with MinorDetails, and register stores them and opens SupervisorLoginActivity. When that
 * login returns a serial, onActivityResult calls doRegister. doRegister calls registerMinor on the
 * IO dispatcher and then starts GateEnrollActivity on the main thread. A successful enrolment
 * result closes this screen with RESULT_OK. The details field carries state between these steps,
 * so registration only happens after register has stored details.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivityGateRegistrationBinding
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository
import ke.co.safeguard.biometrics.gatekeeper.common.MinorRegistrationData
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.register.OnRegisterStepListener
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.hideSoftInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class RegisterMinorActivity : Hilt_RegisterMinorActivity(), OnRegisterStepListener<Any> {

    companion object {
        /**
         * Request codes let onActivityResult tell the enrolment result apart from the supervisor
         * login result.
         */
        const val ENROLL_REQUEST_CODE = 1
        const val SUPERVISOR_LOGIN_CODE = 2
    }

    private lateinit var binding: ActivityGateRegistrationBinding
    private var adapter: RegisterMinorAdapter? = null
    /**
     * Set by register and read later by doRegister, once the supervisor login has returned.
     */
    private var details: MinorDetails? = null
    /**
     * Held as a field so the finally block in doRegister can dismiss the dialog after the
     * background work ends.
     */
    private var progressDialog: SweetAlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var gateRepository: GateRepository

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGateRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The pager is built only once the activity reaches the resumed state, so adapter stays
        // null until then.
        lifecycleScope.launchWhenResumed {
            val pagerAdapter = RegisterMinorAdapter(this@RegisterMinorActivity)
            adapter = pagerAdapter

            binding.viewPager.offscreenPageLimit = 3
            // Swiping is turned off, so the user cannot change pages by dragging.
            binding.viewPager.isUserInputEnabled = false

            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    supportActionBar?.title = pagerAdapter.getItemTitle(position)
                }
            })
            binding.viewPager.adapter = pagerAdapter
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a successful enrolment finishes this screen. A cancelled enrolment leaves the
            // user on the form with their details still stored.
            ENROLL_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(if (resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    finish()
                }
            }

            SUPERVISOR_LOGIN_CODE -> {
                // A cancelled login, or one that returns no serial or an empty serial, registers
                // nothing and leaves the form as it was.
                val supervisorSerial = data?.getStringExtra("supervisor-serial")
                if (resultCode == Activity.RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                    doRegister(supervisorSerial)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // onBack here always returns false, so after the keyboard is hidden the default back
        // handling always runs.
        if (onBack())
            return
        super.onBackPressed()
    }

    override fun onBack(): Boolean {
        hideSoftInput()
        return false
    }

    /**
     * Only a MinorDetails step starts registration, and any other data is just logged. The result
     * is always null.
     */
    override fun onNext(data: Any): String? {
        hideSoftInput()
        when (data) {
            is MinorDetails -> {
                register(data)
            }
            else -> {
                Timber.d("Unknown step for Minor: %s", data)
            }
        }
        return null
    }

    private fun register(details: MinorDetails) {
        this.details = details
        Intent(this, SupervisorLoginActivity::class.java).apply {
            putExtra("remove-gold-card", true)
        }.also {
            startActivityForResult(it, SUPERVISOR_LOGIN_CODE)
        }
    }

    private fun doRegister(supervisorSerial: String) {
        // Does nothing if register has not stored details yet.
        val details = this.details ?: return
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        // getString may give null, so a missing site serial is sent as an empty string.
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""

        progressDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Registering...")
        progressDialog?.let { it.cancelable(false) }
        progressDialog?.show()

        // The repository call runs off the main thread, and each UI step switches back with
        // withContext(Dispatchers.Main).
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Only guardian ids are sent. For example, guardians with ids 4 and 9 become the
                // array [4, 9].
                val guardians = details.guardians.map { it.id }.toLongArray()
                val data = MinorRegistrationData(deviceId, siteSerial, supervisorSerial, details.firstName, details.lastName, guardians)
                val profile = gateRepository.registerMinor(data)
                withContext(Dispatchers.Main) {
                    Intent(this@RegisterMinorActivity, GateEnrollActivity::class.java).apply {
                        putExtra("user", profile)
                        putExtra("supervisor-serial", supervisorSerial)
                    }.also {
                        startActivityForResult(it, ENROLL_REQUEST_CODE)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // The text of a ServiceException is shown as it is, and every other failure gets
                // the generic message.
                val msg = if (e is ServiceException) e.message else "Failed to register minor"
                withContext(Dispatchers.Main) {
                    // The user cannot cancel the error dialog, and it has no confirm button, so it
                    // closes itself after three seconds.
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", msg)
                        .cancelable(false)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }
            } finally {
                // Runs after either branch, so the progress dialog is dismissed, on the main thread,
                // whether registration succeeded or failed.
                withContext(Dispatchers.Main) { progressDialog?.dismiss() }
            }
        }
    }

    override fun onReEnroll(user: Profile) {
        // no-op
    }
}
