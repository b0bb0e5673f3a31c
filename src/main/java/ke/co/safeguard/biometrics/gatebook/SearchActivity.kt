package ke.co.safeguard.biometrics.gatebook

import android.app.Activity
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
import ke.co.safeguard.biometrics.common.BaseActivity
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.ActivityGatebookSearchBinding
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserAdapter
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Lists the local profiles, filtered by the search box; when none match, the empty state shows
 * and the register button opens the gatebook registration.
 */
@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {
    private lateinit var binding: ActivityGatebookSearchBinding

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var repository: ProfileRepository

    /**
     * The binding is lateinit, so calling this before onCreate inflates it throws
     * UninitializedPropertyAccessException.
     */
    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGatebookSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The repository can be used here because injection finished inside super.onCreate.
        showUsers(binding, repository, GateUserAdapter(null), RegisterActivity::class.java)
    }
}

/**
 * Lists the stored people in [binding], filtered by its search box, with the empty state when none
 * match; the register button opens [register].
 */
internal fun BaseActivity.showUsers(
    binding: ActivityGatebookSearchBinding,
    repository: ProfileRepository,
    adapter: GateUserAdapter,
    register: Class<out Activity>
) {
    binding.usersList.layoutManager = LinearLayoutManager(this)
    binding.usersList.adapter = adapter
    binding.emptyTextView.text = "No users found"
    // Both setData and the filter's results end in notifyDataSetChanged.
    adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // The list and the empty state are toggled together, so only one of them shows at a
            // time.
            binding.emptyLayout.isVisible = adapter.itemCount == 0
            binding.usersList.isVisible = adapter.itemCount > 0
        }
    })
    // Until the first list arrives the observer has not fired, so the empty state is shown up
    // front.
    binding.emptyLayout.isVisible = true
    binding.usersList.isVisible = false

    // A null Editable is searched as an empty query.
    binding.searchEditText.doAfterTextChanged { adapter.filter.filter(it?.toString() ?: "") }
    binding.registerBtn.setOnClickListener { startActivity(Intent(this, register)) }

    lifecycleScope.launch {
        // This only catches failures thrown by listAll() or by registering the observer. Errors
        // inside later callbacks are not caught here.
        try {
            // The observer is tied to the activity's lifecycle. Each new list re-applies the
            // current search text, so the filter survives a data refresh.
            repository.listAll().observe(this@showUsers) {
                adapter.setData(it)
                adapter.filter.filter(binding.searchEditText.text.toString())
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
