package ke.co.safeguard.biometrics.gatekeeper.users

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityGatebookSearchBinding
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserAdapter
import ke.co.safeguard.biometrics.gatekeeper.register.SelectRegistrationActivity
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * After a supervisor login, lists the local profiles, filtered by the search box; a tapped user
 * opens EditUserActivity, and the register button opens the gatekeeper registration.
 */
@AndroidEntryPoint
class UsersActivity : Hilt_UsersActivity() {
    private lateinit var binding: ActivityGatebookSearchBinding

    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    companion object {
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
        val adapter = GateUserAdapter(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                val intent = Intent(this@UsersActivity, EditUserActivity::class.java)
                intent.putExtra(EditUserActivity.GATE_USER, item)
                intent.putExtra(EditUserActivity.SUPERVISOR_SERIAL, supervisorSerial)
                startActivity(intent)
            }
        })
        binding.usersList.layoutManager = LinearLayoutManager(this)
        binding.usersList.adapter = adapter
        binding.emptyTextView.text = "No users found"
        // Both setData and the filter's results end in notifyDataSetChanged.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                binding.emptyLayout.isVisible = adapter.itemCount == 0
                binding.usersList.isVisible = adapter.itemCount > 0
            }
        })
        binding.emptyLayout.isVisible = true
        binding.usersList.isVisible = false

        binding.searchEditText.doAfterTextChanged { adapter.filter.filter(it?.toString() ?: "") }
        binding.registerBtn.setOnClickListener {
            startActivity(Intent(this, SelectRegistrationActivity::class.java))
        }

        lifecycleScope.launch {
            try {
                repository.listAll().observe(this@UsersActivity) {
                    adapter.setData(it)
                    adapter.filter.filter(binding.searchEditText.text.toString())
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            val supervisorSerial = data?.getStringExtra("supervisor-serial")
            // A cancelled login or a missing serial closes this screen.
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
