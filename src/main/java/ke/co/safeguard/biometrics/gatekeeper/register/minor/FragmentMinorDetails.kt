/*
 * Collects a minor's first and last name plus up to five guardian profiles, then hands them to
 * stepListener as a MinorDetails once all three checks pass. Guardians live in one set that both
 * the list's click handler and the picker dialog's click handler change, and each change re-pushes
 * the set's contents to GuardiansAdapter. The picker is fed asynchronously from the profile
 * repository, filtered by user type. Button enabling and the empty-state text are recomputed by
 * updateUI, which the adapter observer calls on full data changes.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.databinding.FragmentMinorDetailsBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.picker.GateUserPickerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@AndroidEntryPoint
class FragmentMinorDetails : Hilt_FragmentMinorDetails() {

    private lateinit var binding: FragmentMinorDetailsBinding
    /**
     * A HashSet, so picking the same profile twice adds nothing, and list order follows the set's
     * iteration order, not the order of picking.
     */
    private val guardians = HashSet<Profile>()
    /**
     * Nullable only because it is created in onCreateView; the click callbacks and observer reach
     * it through safe calls.
     */
    private var adapter: GuardiansAdapter?= null
    @Inject lateinit var sharedPreferences: SharedPreferences

    @Inject lateinit var repository: ProfileRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMinorDetailsBinding.inflate(inflater, container, false)

        // Lets the guardians list scroll with its parent instead of on its own.
        ViewCompat.setNestedScrollingEnabled(binding.guardiansList, false)
        val manager = LinearLayoutManager(context)
        binding.guardiansList.layoutManager = manager
        adapter = GuardiansAdapter(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                // remove returns false for a profile not in the set, so nothing is redrawn in that
                // case.
                if (guardians.remove(item)){
                    adapter?.apply {
                        setData(guardians.toList())
                        notifyItemRemoved(position)
                    }
                }
            }
        })
        // Paired with the unregister in onDestroyView so the observer is attached once per view.
        adapter?.registerAdapterDataObserver(adapterDataObserver)

        binding.guardiansList.adapter = adapter
        binding.guardiansList.addItemDecoration(
            DividerItemDecoration(
                context,
                manager.orientation
            )
        )

        updateUI()

        // Tapping a profile in the picker adds it as a guardian.
        val fragment = GateUserPickerFragment(object : OnItemClickListener<Profile>{
            override fun onItemClick(item: Profile, position: Int) {
                // After add, the item's position is looked up in the fresh list because set
                // iteration order decides where it lands.
                if (guardians.add(item)){
                    adapter?.apply {
                        val list = guardians.toList()
                        setData(list)
                        notifyItemInserted(list.indexOf(item))
                    }
                }
            }
        })
        // The picker shows a loading state until the repository's data first arrives.
        fragment.setResource(Resource.loading())
        lifecycleScope.launch {
            try {
                val data = repository.listAll()

                // Observed with the view lifecycle, so updates stop once the view is destroyed.
                data.observe(viewLifecycleOwner) {
                    // Only these user types are offered as guardians
                    val filtered = it.filter { profile ->
                        (profile.userType == UserType.MEMBER ||
                                profile.userType == UserType.STAFF ||
                                profile.userType == UserType.VISITOR || profile.userType == UserType.GUEST
                                )
                    }

                    fragment.setResource(Resource.success(filtered))
                }
            } catch (e: Exception) {
                Timber.e(e)
                // The error state is set on the main thread.
                withContext(Dispatchers.Main){
                    fragment.setResource(Resource.error(e))
                }
            }
        }

        binding.btnAddGuardian.setOnClickListener {
            // Skipping show while the dialog is already added avoids adding the same fragment
            // twice.
            if (!fragment.isAdded)
                fragment.show(childFragmentManager, "members-picker")
        }

        binding.btnClear.setOnClickListener {
            binding.editTextFirstName.setText("", TextView.BufferType.EDITABLE)
            binding.editTextLastName.setText("", TextView.BufferType.EDITABLE)

            // notifyDataSetChanged below fires onChanged, so updateUI re-enables the add button
            // and shows the empty text.
            guardians.clear()
            adapter?.apply {
                setData(guardians.toList())
                notifyDataSetChanged()
            }
        }

        binding.btnRegister.setOnClickListener {

            val firstName = binding.editTextFirstName.text?.toString()
            // Checks run in order (first name, last name, guardians), and the first failure stops
            // the click; passing a field clears its earlier error.
            if (firstName.isNullOrEmpty()) {
                binding.editTextFirstName.error = "Enter first name"
                return@setOnClickListener
            }
            binding.editTextFirstName.error = null

            val lastName = binding.editTextLastName.text?.toString()
            if (lastName.isNullOrEmpty()) {
                binding.editTextLastName.error = "Enter last name"
                return@setOnClickListener
            }
            binding.editTextLastName.error = null

            // At least one guardian is required; the upper limit of five is enforced only by
            // disabling the add button.
            if (guardians.isEmpty()){
                Snackbar.make(binding.root, "Select at least 1 guardian", Snackbar.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // onNext may return a message; a non-null, non-empty one is shown in a Snackbar.
            stepListener
                .onNext(MinorDetails(
                    firstName,
                    lastName,
                    guardians
                ))?.apply {
                    if (this.isNotEmpty()) {
                        Snackbar.make(binding.root, this, Snackbar.LENGTH_LONG).show()
                    }
                }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.unregisterAdapterDataObserver(adapterDataObserver)
    }

    private fun updateUI() {
        // Elvis binds tighter than >=, so a null adapter counts as 0; with 5 guardians the button
        // is disabled, with 4 it is enabled.
        if(adapter?.itemCount ?: 0 >= 5){
            binding.btnAddGuardian.isEnabled = false
        } else {
            binding.btnAddGuardian.isEnabled = true
        }

        // Any guardian hides the empty-state text and shows the list; zero does the reverse.
        if (adapter?.itemCount ?: 0 > 0){
            binding.textEmptyGuardians.visibility = View.GONE
            binding.guardiansList.visibility = View.VISIBLE
        } else {
            binding.textEmptyGuardians.visibility = View.VISIBLE
            binding.guardiansList.visibility = View.GONE
        }
    }

    /**
     * Overrides only onChanged, so updateUI runs for full-change notifications.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver(){
        override fun onChanged() {
            updateUI()
        }
    }
}
