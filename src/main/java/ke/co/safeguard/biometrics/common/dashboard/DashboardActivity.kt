/*
 * Runs the home screen: a grid of five actions, a badge with the number of unsynced records, and
 * an options menu for profile sync, device ID, logout, re-registration and settings. Profile
 * presence drives most of the flow. onResume and the Clocking and Gatekeeper taps check the stored
 * profile count off the main thread and go to showNoProfilesDialog when it is zero. On the first
 * such call, loadProfiles downloads silently; after that the user is asked, and a failed download
 * leads back to the same dialog. The unsynced-data LiveData feeds the badge, and logout reads that
 * badge before clearing session keys.
 */
package ke.co.safeguard.biometrics.common.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import cn.pedant.SweetAlert.SweetAlertDialog

import com.google.android.material.snackbar.Snackbar
import com.morpho.android.usb.USBManager

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.activities.ActivitiesActivity
import ke.co.safeguard.biometrics.clocking.ClockingActivity
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.MainActivity
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.SyncViewModel
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity
import ke.co.safeguard.biometrics.databinding.ActivityActionsGridBinding
import ke.co.safeguard.biometrics.gatebook.GatebookActivity
import ke.co.safeguard.biometrics.gatekeeper.GatekeeperActivity
import ke.co.safeguard.biometrics.reporting.ReportingActivity
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

@AndroidEntryPoint
class DashboardActivity : Hilt_DashboardActivity() {

    private lateinit var binding: ActivityActionsGridBinding

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val syncViewModel: SyncViewModel by viewModels()

    /**
     * True until the first automatic download in showNoProfilesDialog. It lives in this instance
     * only, so a recreated activity downloads once more without asking.
     */
    private var isFirstLoading = true

    override fun getLayout(): View {
        return binding.root
    }

    /**
     * Each id must match a branch in onItemClick's when, or tapping that tile does nothing.
     */
    private val actions = arrayOf(
        DashboardAction(ACTION_CLOCKING, "Clocking", R.drawable.ic_clock),
        DashboardAction(ACTION_GATEKEEPER, "Gatekeeper", R.drawable.ic_gatekeeper),
        DashboardAction(ACTION_GATEBOOK, "Gatebook", R.drawable.ic_rapid_access),
        DashboardAction(ACTION_ACTIVITIES, "Activities", R.drawable.ic_activities),
        DashboardAction(ACTION_OTHER, "Other", R.drawable.ic_other)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActionsGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Falls back to "No Site Name" when the key is absent, which includes after logout writes
        // null to it.
        val siteName = sharedPreferences.getString("site-name", "No Site Name")
        supportActionBar?.title = siteName

        binding.actionsList.adapter =
            GridDashboardAdapter(
                actions,
                object : OnItemClickListener<DashboardAction> {
                    override fun onItemClick(item: DashboardAction, position: Int) {
                        when (item.id) {
                            ACTION_CLOCKING -> {

                                // Clocking needs at least one profile, so the count is read on the
                                // IO dispatcher. A count of zero or below shows the no-profiles
                                // dialog instead of opening the screen.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    if (profileRepository.count() <= 0) {
                                        withContext(Dispatchers.Main) { showNoProfilesDialog() }
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@DashboardActivity,
                                                ClockingActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                            // Same profile gate as Clocking.
                            ACTION_GATEKEEPER -> {
                                lifecycleScope.launch(Dispatchers.IO) {
                                    if (profileRepository.count() <= 0) {
                                        withContext(Dispatchers.Main) { showNoProfilesDialog() }
                                    } else {
                                        startActivity(
                                            Intent(
                                                this@DashboardActivity,
                                                GatekeeperActivity::class.java
                                            )
                                        )
                                    }
                                }
                            }
                            // Gatebook, Activities and Other open with no profile check.
                            ACTION_GATEBOOK -> {
                                startActivity(
                                    Intent(
                                        this@DashboardActivity,
                                        GatebookActivity::class.java
                                    )
                                )
                            }
                            ACTION_ACTIVITIES -> {
                                startActivity(
                                    Intent(
                                        this@DashboardActivity,
                                        ActivitiesActivity::class.java
                                    )
                                )
                            }
                            ACTION_OTHER -> {
                                startActivity(
                                    Intent(
                                        this@DashboardActivity,
                                        ReportingActivity::class.java
                                    )
                                )
                            }
                        }
                    }
                }
            )

        binding.fab.visibility = View.VISIBLE
        // The badge count set below is also what logout checks before it allows clearing the
        // session.
        binding.fab.setOnClickListener { gotoPendingSyncActivity() }

        // SUCCESS and LOADING both update the badge, so partial data shown while loading counts
        // too. Null data shows 0. ERROR only logs and leaves the last count in place.
        syncViewModel.getUnSyncedData().observe(this) {
            when (it.status) {
                Resource.Status.SUCCESS,
                Resource.Status.LOADING -> {
                    binding.fab.setCount(it.data?.size ?: 0)
                }
                Resource.Status.ERROR -> {
                    Timber.e(it.exception)
                }
                else -> {
                }
            }
        }

        // This is the same action string passed to USBManager.initialize in requestUSBPermission.
        // It is unregistered in onDestroy.
        registerReceiver(broadcastReceiver, IntentFilter("ke.co.safeguard.biometrics"))

        requestUSBPermission()
    }

    /**
     * Runs on every resume, including when returning from screens opened here. With no profiles,
     * the dialog or download starts again each time.
     */
    override fun onResume() {
        Timber.d("Resumed Dashboard")
        super.onResume()

        lifecycleScope.launch(Dispatchers.IO) {
            val count = profileRepository.count()
            if (count > 0) return@launch
            // showNoProfilesDialog reads the count again in its own coroutine. A download that
            // finished in between then shows nothing.
            withContext(Dispatchers.Main) { showNoProfilesDialog() }
        }
    }

    /**
     * Callers here ignore the returned Job. The count is checked again so that each entry point
     * can call this without a guard of its own.
     */
    private fun showNoProfilesDialog(): Job {
        return lifecycleScope.launch(Dispatchers.IO) {
            val count = profileRepository.count()
            if (count > 0) return@launch

            withContext(Dispatchers.Main) {
                // Only the first time are profiles downloaded without asking
                if (!isFirstLoading) {
                    createDialog(
                        SweetAlertDialog.WARNING_TYPE,
                        "No profiles available",
                        "Download profiles now?"
                    )
                        .setCancelButton("Exit") {
                            it.dismissWithAnimation()
                            // Declining the download closes the dashboard, since it is not usable
                            // without profiles.
                            finish()
                        }
                        .setConfirmButton("YES") {
                            it.dismissWithAnimation()
                            loadProfiles()
                        }
                        .cancelable(false)
                        .show()
                } else {
                    // Silent path: downloads without asking, then turns later calls into the
                    // confirm dialog.
                    loadProfiles()
                    isFirstLoading = false
                }
            }
        }
    }

    /**
     * Called on the main thread, from menu items, dialog buttons or a Main context, so the
     * progress dialog is built there. The network work runs on IO.
     */
    private fun loadProfiles() {
        val progressDialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Fetching profiles ...")
            .cancelable(false)

        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { progressDialog.show() }
            try {
                // Any exception from here goes to the catch. Once the download has started, each
                // call ends in either the success dialog or the error dialog.
                profileRepository.loadAll()
                Timber.d("Profiles loaded")

                withContext(Dispatchers.Main) {
                    createDialog(SweetAlertDialog.SUCCESS_TYPE, "Profiles loaded")
                        .hideConfirmButton()
                        .autoDismiss(2L, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }
            } catch (e: Exception) {
                Timber.e(e)
                // A ServiceException shows its own message; any other failure shows generic text.
                val message = when (e) {
                    is ServiceException -> e.message
                    else -> "Failed to load profiles"
                }
                withContext(Dispatchers.Main) {
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
                        .cancelable(false)
                        .setConfirmButton("OK") {
                            it.dismiss()
                            // Retry loop: showNoProfilesDialog checks the count again and, since
                            // isFirstLoading is now false, asks before downloading again.
                            showNoProfilesDialog()
                        }
                        .show()
                }
            } finally {
                // Runs after both the success and the error paths, so the progress dialog never
                // stays open after a failure.
                withContext(Dispatchers.Main) { progressDialog.dismiss() }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.dashboard_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.sync_profiles -> {
                // Manual sync skips the profile-count check and always downloads.
                loadProfiles()
                return true
            }
            R.id.device_id -> {
                // Shows Settings.Secure.ANDROID_ID, which is scoped per app signing key and user
                // on Android 8 and later.
                createDialog(
                    SweetAlertDialog.NORMAL_TYPE,
                    "Device ID",
                    Settings.Secure.getString(
                        applicationContext.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                )
                    .setConfirmText("Close")
                    .show()
                return true
            }
            R.id.logout -> {
                if (logout()) {
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes every activity in the current task, so Back
                    // cannot return to this dashboard after logout.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                return true
            }
            R.id.register -> {
                if (logout()) {
                    val editor = sharedPreferences.edit()
                    // Re-registration clears instance-name as well as the session keys cleared by
                    // logout, then opens registration in a fresh task.
                    editor.putString("instance-name", null)
                    editor.apply()

                    val intent = Intent(this, InstanceRegistrationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                }
                return true
            }
            R.id.settings -> {
                DialogSettings().show(supportFragmentManager, "settings")
                return true
            }
        }
        // Items not handled above go to the superclass, for example the home/up button.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refuses while the FAB badge shows unsynced records, or while their count is still loading, so
     * pending data cannot be lost. On success it clears the site and supervisor session keys and
     * returns true.
     */
    private fun logout(): Boolean {
        // Null means the LiveData has not emitted yet. The check below then refuses, even if the
        // badge shows 0.
        val unSynced = syncViewModel.getUnSyncedData().value
        if (binding.fab.getCount() > 0 || unSynced == null || unSynced.status == Resource.Status.LOADING) {
            Snackbar.make(binding.root, "Sorry, sync all data first", Snackbar.LENGTH_LONG).show()
            return false
        }

        val editor = sharedPreferences.edit()

        // Writing null with putString is the same as removing the key, so later reads get their
        // default values.
        editor.putString("site-name", null)
        editor.putString("device-id", null)
        editor.putString("site-serial", null)
        editor.putString("supervisor-name", null)
        editor.putString("supervisor-serial", null)
        editor.putString("supervisor-staff-id", null)

        // apply updates the in-memory preferences at once and writes to disk in the background.
        // The following startActivity already sees the cleared values.
        editor.apply()

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        // Exceptions are swallowed, for example the IllegalArgumentException thrown when the
        // receiver is not registered.
        try {
            unregisterReceiver(broadcastReceiver)
        } catch (ignore: Exception) {
        }
    }

    /**
     * This is a property initializer, so it runs when the object is built, before onCreate
     * registers the receiver. It only logs and changes no state.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("ke.co.safeguard.biometrics" == action) {
                val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                // A missing extra defaults to false and is treated as denied.
                val permission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                if (permission) {
                    Timber.d("--> Permission granted for device %s", device)
                    if (device != null) {
                        Timber.d("--> Device USB found ")
                    }
                } else {
                    Timber.d("--> Permission denied for device %s", device)
                }
            }
        }
    }

    private fun requestUSBPermission(): Job {
        // Initialization runs off the main thread. Any exception is only logged, so the dashboard
        // stays usable without the USB device.
        return lifecycleScope.launch(Dispatchers.IO) {
            try {
                val status = USBManager.getInstance().initialize(
                    this@DashboardActivity,
                    "ke.co.safeguard.biometrics"
                )
                Timber.d("initialize USB Manager: $status")
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    companion object {
        /**
         * Ids used both in the actions array and in onItemClick's when.
         */
        private const val ACTION_CLOCKING = 1
        private const val ACTION_GATEKEEPER = 2
        private const val ACTION_GATEBOOK = 3
        private const val ACTION_ACTIVITIES = 4
        private const val ACTION_OTHER = 5
    }
}
