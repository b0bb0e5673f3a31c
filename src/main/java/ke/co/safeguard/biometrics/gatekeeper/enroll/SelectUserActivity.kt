/*
 * Puts a user pick behind a supervisor login. On a fresh start the screen launches
 * SupervisorLoginActivity for a result. Only a successful reply that carries a non-empty
 * supervisor serial calls setup; any other reply closes the screen. setup fills a picker fragment
 * with the repository's complete profiles and records the profile the user clicks. The continue
 * button then hands that profile and the serial to GateEnrollActivity. The selection and the
 * serial are kept in the saved instance state, so onCreate calls setup again when a serial was
 * saved.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll

import android.app.Activity
import android.content.SharedPreferences
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivitySelectUserBinding
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserPickerFragment
import timber.log.Timber

@AndroidEntryPoint
class SelectUserActivity : Hilt_SelectUserActivity() {
    companion object {
        /**
         * onActivityResult matches this code to spot the supervisor login's reply and passes every
         * other code to the superclass.
         */
        const val LOGIN_REQUEST_CODE = 1
    }

    private lateinit var binding: ActivitySelectUserBinding

    override fun getLayout(): View = binding.root

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Null until a row is clicked in the picker, and the continue button will not go on while it
     * is null.
     */
    private var gateUser: Profile? = null
    /**
     * Only setup assigns this, so a non-null saved value means setup had already run before the
     * screen was recreated.
     */
    private var supervisorSerial: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here, before anything calls getLayout, because that method
        // reads its lateinit root.
        binding = ActivitySelectUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A screen recreated after the login keeps its supervisor and selection; one recreated
        // during it waits for that login's result.
        if (savedInstanceState != null) {
            gateUser = savedInstanceState.getParcelable("user")
            savedInstanceState.getString("supervisor-serial")?.let { setup(it) }
            return
        }
        val intent = Intent(this, SupervisorLoginActivity::class.java)
        intent.putExtra("remove-gold-card", true)
        // Nothing else happens until onActivityResult runs, and until then the picker and the
        // buttons have no listeners.
        startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("user", gateUser)
        outState.putString("supervisor-serial", supervisorSerial)
    }

    private fun setup(supervisorSerial: String) {
        this.supervisorSerial = supervisorSerial
        // Each click on a row stores that profile and shows its name in the text field, so the
        // field always shows the last pick.
        val fragment = GateUserPickerFragment(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                gateUser = item
                binding.editUser.editText?.setText(item.name, TextView.BufferType.EDITABLE)
            }
        })

        // The isAdded check stops a second tap from showing the same dialog again while it is
        // already open.
        binding.editUser.editText?.setOnClickListener {
            if (!fragment.isAdded) {
                fragment.show(supportFragmentManager, "users-picker")
            }
        }

        // The picker shows a loading state until the observer below delivers its first list.
        fragment.setResource(Resource.loading())
        lifecycleScope.launch {
            try {
                // The observer is tied to this activity's lifecycle, and each new emission
                // replaces the picker's data with only the complete profiles; a list of three
                // profiles with one incomplete gives the picker two.
                repository.listAll().observe(this@SelectUserActivity){ result ->
                    fragment.setResource(Resource.success(result.filter { profile ->
                        profile.isComplete
                    }))
                }
            } catch (exception: Exception){
                Timber.e(exception)
                fragment.setResource(Resource.error(exception))
            }
        }

        binding.btnContinue.setOnClickListener {
            // let is used here so that return@let can stop early when nothing has been selected.
            gateUser.let { user ->
                if (user == null) {
                    binding.editUser.error = "Select user/vehicle"
                    return@let
                }
                binding.editUser.error = null
                val intent = Intent(this, GateEnrollActivity::class.java)
                // finish removes this screen, so going back from the enrolment screen does not
                // return here.
                intent.putExtra("user", gateUser)
                intent.putExtra("supervisor-serial", supervisorSerial)
                startActivity(intent)
                finish()
            }
        }

        // The discharge screen is opened without the serial, and this screen stays on the back
        // stack.
        binding.btnDischarge.setOnClickListener {
            val intent = Intent(this, GateDischargeActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            val supervisorSerial = data?.getStringExtra("supervisor-serial")
            // The reply needs both RESULT_OK and a non-empty serial; a cancelled login, missing
            // data or an empty serial closes the screen.
            if (resultCode == Activity.RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                setup(supervisorSerial)
            } else {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
