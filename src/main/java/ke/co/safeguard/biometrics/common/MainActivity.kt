/*
 * Entry screen whose continue button opens the next screen based on stored preferences. A click
 * checks the inherited connectivity flag. When online it calls continueOn directly. When offline
 * it first shows a warning dialog whose confirm button still proceeds. Connection changes only
 * restyle the button. Hilt injects sharedPreferences during super.onCreate, before any click can
 * reach continueOn.
 */
package ke.co.safeguard.biometrics.common

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window

import cn.pedant.SweetAlert.SweetAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity
import ke.co.safeguard.biometrics.databinding.ActivityMainBinding

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private lateinit var binding: ActivityMainBinding
    override fun getLayout(): View = binding.root

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call comes before
        // inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportActionBar?.hide()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.textVersion.text = "Version 2.16.0"

        binding.continueButton.setOnClickListener {
            if (isNetworkConnected) continueOn()
            else {
                createDialog(
                    SweetAlertDialog.WARNING_TYPE,
                    "No Internet",
                    "You may continue but operations will be offline"
                )
                    .setConfirmButton("Continue") {
                        it.dismissWithAnimation()
                        continueOn()
                    }
                    .setCancelButton("Close") {
                        it.dismissWithAnimation()
                    }
                    .show()
            }
        }
    }

    override fun onConnectionStateChanged(isConnected: Boolean) {
        super.onConnectionStateChanged(isConnected)
        // Only the background changes here; the button stays clickable, and its listener handles
        // the offline case itself.
        binding.continueButton.setBackgroundResource(
            if (isConnected) R.drawable.btn_primary_bg
            else R.drawable.btn_primary_disabled_bg
        )
    }


    private fun continueOn() {
        val instanceName = sharedPreferences.getString("instance-name", "")
        val site = sharedPreferences.getString("site-serial", null)
        val deviceUid = sharedPreferences.getString("device-id", null)

        // The checks run in this order, so a missing instance name always leads to registration;
        // for example, instance "" with site "S1" still opens registration.
        if (instanceName.isNullOrEmpty())
            startActivity(Intent(this, InstanceRegistrationActivity::class.java))
        else if (site.isNullOrEmpty() || deviceUid.isNullOrEmpty())
            startActivity(Intent(this, SiteLoginActivity::class.java))
        else
            Intent(this, DashboardActivity::class.java).apply {
                // Clearing the task makes the dashboard the new root, so pressing back does not
                // return here; the other two routes leave this screen on the back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }

    }
}
