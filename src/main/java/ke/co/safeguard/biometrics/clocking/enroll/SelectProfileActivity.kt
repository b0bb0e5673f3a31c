/*
 * Gates scanner enrollment behind a supervisor login, then lets the user pick a staff profile and
 * an ID type before moving to an enrollment screen. onCreate launches the login screen, and
 * onActivityResult calls setup only when a non-empty supervisor serial comes back; every other
 * outcome closes this screen. setup wires the buttons and registers the USB receiver. The
 * receiver, the initial permission check and requestUSBPermission keep two flags that the continue
 * button reads, while the profile picker reports choices through onItemClick.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.snackbar.Snackbar
import com.morpho.android.usb.USBManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ActivitySelectProfileBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class SelectProfileActivity : Hilt_SelectProfileActivity(), OnItemClickListener<Profile> {
    /**
     * PROFILE and SUPERVISOR_SERIAL are intent extra keys; the serial is read from the login
     * result under the same key it is later forwarded with.
     */
    companion object {
        const val PROFILE = "profile"
        const val SUPERVISOR_SERIAL = "supervisor-serial"
        const val SUPERVISOR_LOGIN_REQUEST_CODE = 1
    }

    private lateinit var profilePicker: ProfilePickerFragment
    private var selectedProfile: Profile? = null

    /**
     * Both start false and become true only through setup's initial check or the receiver;
     * continuing requires both to be true.
     */
    private var deviceHasPermission = false
    private var deviceIsAttached = false

    /**
     * Registered only inside setup, so it receives nothing until a supervisor login has succeeded.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                    // Check if scanner is attached
                    val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
                    Timber.d("Scanner attached: Device is ${if (device == null) "" else "not "}null")

                    // Permission is read again on each attach rather than assumed, and a missing
                    // permission triggers a new request.
                    deviceHasPermission = USBManager.getInstance().isDevicesHasPermission
                    deviceIsAttached = device != null

                    if (!deviceHasPermission) requestUSBPermission()
                }
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    // Only the attached flag is cleared; the permission flag keeps its last value
                    // until the next attach or permission broadcast.
                    deviceIsAttached = false
                }
                "ke.co.safeguard.biometrics" -> {
                    // The same action string is passed to USBManager.initialize in
                    // requestUSBPermission; a missing grant extra defaults to false and counts as
                    // denied.
                    val hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)

                    deviceHasPermission = hasPermission
                    // A permission broadcast without a device marks the scanner as not attached,
                    // even if permission was granted.
                    deviceIsAttached = device != null

                    Timber.d("--> Permission ${if (hasPermission) "granted" else "denied"} for device %s", device)
                }
            }
        }
    }

    private lateinit var binding: ActivitySelectProfileBinding
    /**
     * Used as the Snackbar anchor; calling it before onCreate assigns binding would throw because
     * binding is lateinit.
     */
    override fun getLayout(): View = binding.root
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Launched on every onCreate, so a recreated activity asks for login again.
        startActivityForResult(
            Intent(this, SupervisorLoginActivity::class.java),
            SUPERVISOR_LOGIN_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            SUPERVISOR_LOGIN_REQUEST_CODE -> {
                val serial = data?.getStringExtra(SUPERVISOR_SERIAL)
                when (resultCode) {
                    // RESULT_OK with a null or empty serial still finishes; only a non-empty
                    // serial reaches setup.
                    Activity.RESULT_OK -> if (serial.isNullOrEmpty()) finish() else setup(serial)
                    else -> finish()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onItemClick(item: Profile, position: Int) {
        // Profiles without a staff ID are rejected here and never stored, so selectedProfile
        // always holds a profile with a non-blank staff ID.
        if (item.staffId.isNullOrBlank()) {
            createDialog(
                SweetAlertDialog.ERROR_TYPE,
                "Error", "Profile doesn't have a Staff ID assigned"
            ).hideConfirmButton().autoDismiss(3, TimeUnit.SECONDS, lifecycleScope).cancelable(false).show()
        } else {
            selectedProfile = item
            binding.profileBtn.text = item.name
        }
    }

    private fun setup(supervisorSerial: String) {
        profilePicker = ProfilePickerFragment().apply {
            arguments = bundleOf(ProfilePickerFragment.IS_CLOCKING to true)
        }

        binding.profileBtn.setOnClickListener {
            // Showing a fragment that is already added throws, so a repeated tap while the picker
            // is open is ignored.
            if (!profilePicker.isAdded)
                profilePicker.show(supportFragmentManager, "profile-picker")
        }

        val intentFilter = IntentFilter()
        // If permission is already held, both flags are set without checking for an actual device,
        // and the custom permission action is not listened for.
        if (USBManager.getInstance().isDevicesHasPermission) {
            deviceHasPermission = true
            deviceIsAttached = true
        } else intentFilter.addAction("ke.co.safeguard.biometrics")
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        registerReceiver(broadcastReceiver, intentFilter)

        // Requires a selected profile and an attached, permitted scanner
        binding.continueBtn.setOnClickListener {
            if (selectedProfile == null) {
                binding.profileBtn.error = "Select profile"
                Toast.makeText(this, "Select profile to continue", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            Timber.d("Passed Data To Intent and launching Activity")
            if (deviceHasPermission && deviceIsAttached) {
                val intent = Intent(
                    this,
                    when (binding.idType.checkedRadioButtonId) {
                        R.id.photoID -> PhotoIDEnrollActivity::class.java
                        else -> ScanBiometricsActivity::class.java
                    }
                )
                intent.putExtra(PROFILE, selectedProfile)
                intent.putExtra(SUPERVISOR_SERIAL, supervisorSerial)
                startActivity(intent)
                // Finishing removes this screen from the back stack once enrollment starts.
                finish()
            } else {
                // Each missing condition gets its own message, but only missing permission starts
                // a new request.
                if (!deviceIsAttached)
                    Snackbar.make(
                        getLayout(), "Please attach Device",
                        Snackbar.LENGTH_LONG
                    ).show()
                if (!deviceHasPermission) {
                    Snackbar.make(
                        getLayout(),
                        "Please give permissions to Biometric",
                        Snackbar.LENGTH_LONG
                    ).show()
                    requestUSBPermission()
                }
            }
        }

        binding.dischargeBtn.setOnClickListener {
            startActivity(Intent(this, DischargeActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Fails when setup never ran and the receiver was never registered, for example after
            // a failed login; the exception is ignored so destruction completes.
            unregisterReceiver(broadcastReceiver)
        } catch (_: Exception) {
        }
    }

    /**
     * Runs initialization on the IO dispatcher within lifecycleScope, so the job is cancelled when
     * the activity is destroyed. Errors are logged, not rethrown, and callers do not wait on the
     * returned Job.
     */
    private fun requestUSBPermission(): Job = lifecycleScope.launch(Dispatchers.IO) {
        try {
            Timber.d(
                "initialize USB Manager: " +
                        USBManager.getInstance().initialize(
                            this@SelectProfileActivity,
                            "ke.co.safeguard.biometrics"
                        ).toString()
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
