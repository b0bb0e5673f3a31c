/*
 * Gates a user list behind a supervisor login. onCreate only inflates the layout and starts
 * SupervisorLoginActivity for a result. onActivityResult either calls setup() with the returned
 * serial or finishes the screen. setup() hands the binding, repository and a click-handling
 * GateUserAdapter to showUsers, together with the registration activity class.
 */
package ke.co.safeguard.biometrics.gatekeeper.users

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityGatebookSearchBinding
import ke.co.safeguard.biometrics.gatebook.showUsers
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserAdapter
import ke.co.safeguard.biometrics.gatekeeper.register.SelectRegistrationActivity

/**
 * After a supervisor login, lists the local profiles, filtered by the search box; a tapped user
 * opens EditUserActivity, and the register button opens the gatekeeper registration.
 */
@AndroidEntryPoint
class UsersActivity : Hilt_UsersActivity() {
    /**
     * Assigned in onCreate. getLayout() reading it before that throws, because a lateinit property
     * is still uninitialized.
     */
    private lateinit var binding: ActivityGatebookSearchBinding

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    companion object {
        /**
         * The only request code this screen handles itself; onActivityResult forwards every other
         * code to super.
         */
        const val LOGIN_REQUEST_CODE = 1
    }

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGatebookSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Editing a user needs the supervisor's serial, so the list is set up only after login.
        val intent = Intent(this, SupervisorLoginActivity::class.java)
        intent.putExtra("remove-gold-card", true)
        startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    private fun setup(supervisorSerial: String) {
        // The listener captures supervisorSerial. Every editor opened from this list receives the
        // serial from the same login, alongside the tapped Profile.
        val adapter = GateUserAdapter(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                val intent = Intent(this@UsersActivity, EditUserActivity::class.java)
                intent.putExtra(EditUserActivity.GATE_USER, item)
                intent.putExtra(EditUserActivity.SUPERVISOR_SERIAL, supervisorSerial)
                startActivity(intent)
            }
        })
        showUsers(binding, repository, adapter, SelectRegistrationActivity::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            // A cancelled login may return no Intent at all. The safe call then yields null, which
            // fails the isNullOrEmpty check. For example, RESULT_OK with an empty serial still
            // finishes the screen. After the check, the serial smart-casts to a non-null String
            // for setup().
            val supervisorSerial = data?.getStringExtra("supervisor-serial")
            // A cancelled login or a missing serial closes this screen.
            if (resultCode == RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                setup(supervisorSerial)
            } else {
                finish()
            }
        } else {
            // Results for other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
