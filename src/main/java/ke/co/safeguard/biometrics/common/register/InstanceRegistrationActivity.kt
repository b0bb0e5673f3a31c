/*
 * Registers this device against a named instance: the form collects an instance name, ID/Passport
 * number and phone number alongside the device's Android ID, then runs two requests through
 * RegisterClient on an IO coroutine. The first request must report success and return at least one
 * client, and the id of the first client is passed to the second request, which performs the
 * registration. On success the instance name is stored in the injected SharedPreferences under
 * "instance-name" and this screen is replaced by SiteLoginActivity; any failure is logged and
 * shown in an error dialog instead.
 */
package ke.co.safeguard.biometrics.common.register

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity
import ke.co.safeguard.biometrics.databinding.ActivityInstanceRegistrationBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.cancelable
import ke.co.safeguard.biometrics.utils.toErrorString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import ke.co.safeguard.biometrics.common.http.ServiceException

@AndroidEntryPoint
class InstanceRegistrationActivity : Hilt_InstanceRegistrationActivity() {
    /**
     * Assigned in onCreate before setContentView; getLayout reads it, so calling getLayout before
     * onCreate would throw because the lateinit property is still uninitialised.
     */
    private lateinit var binding: ActivityInstanceRegistrationBinding

    @Inject lateinit var client: RegisterClient
    @Inject lateinit var sharedPreferences: SharedPreferences

    override fun getLayout(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstanceRegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Read once and captured by the click listener; it is shown in an editable field, but the
        // requests use this captured value, not the field's text.
        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        binding.editDeviceId.setText(deviceId, TextView.BufferType.EDITABLE)

        // Fields are checked in order and the first failure marks that field and stops the click;
        // each field that passes has its earlier error cleared.
        binding.btnContinue.setOnClickListener {
            val instanceName = binding.editInstanceName.text.toString()
            if (instanceName.isEmpty()){
                binding.editInstanceName.error = "Enter instance name"
                return@setOnClickListener
            }else{
                binding.editInstanceName.error = null
            }
            val idNumber = binding.editIdNumber.text.toString()
            if (idNumber.isEmpty()){
                binding.editIdNumber.error = "Enter ID/Passport number"
                return@setOnClickListener
            }else{
                binding.editIdNumber.error = null
            }
            val phoneNumber = binding.editPhoneNumber.text.toString()
            // Patterns.PHONE must match the whole input, so a number followed by other text is
            // rejected.
            if (phoneNumber.isEmpty() || !Patterns.PHONE.matcher(phoneNumber)
                    .matches()){
                binding.editPhoneNumber.error = "Enter valid phone number"
                return@setOnClickListener
            }
            else{
                binding.editPhoneNumber.error = null
            }
            // Not cancelable, so the user cannot close it while the requests run; both the success
            // and failure branches dismiss it.
            val progress = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Loading...")
                .cancelable(false)
            progress.show()
            // Network calls run on the IO dispatcher; each UI step below switches to Main because
            // views and dialogs must be touched on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val response =
                        client.instanceCheck(
                            instanceName,
                            deviceId,
                            idNumber,
                            phoneNumber
                        )
                    // Any status other than "success" stops here with the server's errors as the
                    // message, so registration is never attempted.
                    if (response.status != "success")
                        throw ServiceException(response.errors.toErrorString())
                    // Null data, null clients and an empty list all end in the same "Client not
                    // found" error; otherwise only the first client's id is used.
                    val clients = response.data?.clients
                    if (clients.isNullOrEmpty())
                        throw ServiceException("Client not found")
                    // The instance name is also sent as the instance id
                    val registerResponse =
                        client.instanceRegister(
                            instanceName,
                            instanceName,
                            deviceId,
                            idNumber,
                            phoneNumber,
                            clients[0].id
                        )
                    if (registerResponse.status != "success")
                        throw ServiceException(registerResponse.errors.toErrorString())
                    withContext(Dispatchers.Main) {
                        progress.dismiss()

                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so SiteLoginActivity can read the name right away.
                        val editor = sharedPreferences.edit()
                        editor.putString("instance-name", instanceName)
                        editor.apply()

                        val i = Intent(this@InstanceRegistrationActivity, SiteLoginActivity::class.java)
                        startActivity(i)
                        // Finishing removes this screen from the back stack, so Back from the
                        // login screen does not return here.
                        finish()

                    }

                }catch (e : Exception){
                    Timber.e(e)
                    // Only ServiceException messages reach the user; other exceptions, such as
                    // network or parsing failures, show a generic text.
                    val message = if (e is ServiceException) e.message else "Request failed"
                    withContext(Dispatchers.Main) {
                        progress.dismiss()
                        // With the confirm button hidden and cancelable(false), closing is left to
                        // the autoDismiss call, which is given 3 seconds and lifecycleScope.
                        createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
                            .cancelable(false)
                            .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                            .hideConfirmButton()
                            .show()
                    }
                }
            }

        }
    }
}
