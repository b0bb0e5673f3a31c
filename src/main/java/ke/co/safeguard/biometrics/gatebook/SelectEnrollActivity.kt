/*
 * Gates gate enrollment behind a supervisor login. onCreate opens the login screen for a result,
 * and only a RESULT_OK carrying a non-empty supervisor serial reaches setup, which attaches every
 * listener; any other outcome closes the activity. setup feeds a picker with the repository's
 * profile list, keeps the chosen profile, and on Continue hands that profile and the serial to the
 * enrollment screen.
 */
package ke.co.safeguard.biometrics.gatebook

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivitySelectEnrollBinding
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserPickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class SelectEnrollActivity : Hilt_SelectEnrollActivity() {
    private lateinit var binding: ActivitySelectEnrollBinding

    /**
     * Set only by a picker click; while it is null, Continue refuses to proceed.
     */
    private var gateUser: Profile? = null

    @Inject
    lateinit var repository: ProfileRepository

    companion object {
        const val LOGIN_REQUEST_CODE = 1
    }

    /**
     * binding is assigned in onCreate, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayout(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectEnrollBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The buttons and picker do nothing until this login returns, because their listeners are
        // attached only in setup.
        val intent = Intent(this, SupervisorLoginActivity::class.java)
        intent.putExtra("remove-gold-card", true)
        startActivityForResult(intent, LOGIN_REQUEST_CODE)
    }

    private fun setup(supervisorSerial: String) {
        val gateUserPicker = GateUserPickerFragment(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                gateUser = item
                binding.editUser.editText?.setText(item.name, TextView.BufferType.EDITABLE)
            }
        })
        binding.editUser.editText?.setOnClickListener {
            // Showing the same fragment instance while it is already added would fail, so repeated
            // taps are ignored.
            if (gateUserPicker.isAdded) return@setOnClickListener
            gateUserPicker.show(supportFragmentManager, "users-picker")
        }

        // The picker shows loading until the LiveData first emits, and each later emission
        // replaces its list.
        gateUserPicker.setResource(Resource.loading())
        lifecycleScope.launch {
            try {
                val live = repository.listAll()
                live.observe(this@SelectEnrollActivity) {
                    gateUserPicker.setResource(Resource.success(it))
                }
            } catch (e: Exception) {
                Timber.e(e)
                withContext(Dispatchers.Main) {
                    gateUserPicker.setResource(Resource.error(e))
                }
            }
        }

        binding.btnContinue.setOnClickListener {
            if (gateUser == null) {
                binding.editUser.error = "Select user/vehicle"
                return@setOnClickListener
            }
            binding.editUser.error = null

            val intent = Intent(this, GateEnrollActivity::class.java)
            intent.putExtra("user", gateUser)
            intent.putExtra("supervisor-serial", supervisorSerial)
            startActivity(intent)
            // Finishing here means Back from enrollment does not return to this screen.
            finish()
        }

        binding.btnDischarge.setOnClickListener {
            startActivity(Intent(this, GateDischargeActivity::class.java))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            val supervisorSerial = data?.getStringExtra("supervisor-serial")
            // For example, a cancelled login or an empty serial both end in finish.
            if (resultCode == RESULT_OK && !supervisorSerial.isNullOrEmpty()) {
                setup(supervisorSerial)
            } else {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
