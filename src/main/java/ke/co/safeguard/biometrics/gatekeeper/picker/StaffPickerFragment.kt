/*
 * Shows a searchable bottom-sheet list of staff profiles and passes the tapped profile back to the
 * listener given at construction. onCreateDialog builds the dialog, binds the profile_picker view,
 * sends search text to the adapter's filter and registers an observer so whole-dataset changes
 * rerun updateUI. setResource takes loading, error or success states from outside and waits until
 * the fragment is resumed. It then sets the placeholder text, swaps the adapter data and refreshes
 * visibility. A click forwards the profile, clears the filter and dismisses.
 */
package ke.co.safeguard.biometrics.gatekeeper.picker

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.clocking.enroll.ProfileAdapter
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.ProfilePickerBinding

/**
 * The fragment acts as ProfileAdapter's click listener, so it can clear the filter and dismiss
 * after forwarding the pick.
 */
class StaffPickerFragment(private val listener: OnItemClickListener<Profile>) : DialogFragment(),
    OnItemClickListener<Profile> {
    /**
     * This is null until onCreateDialog binds the custom view, so updateUI and setResource check
     * for null before touching views.
     */
    internal var binding: ProfilePickerBinding? = null

    /**
     * This is created in onCreate, which precedes onCreateDialog, so profileList gets a non-null
     * manager.
     */
    private var layoutManager: LinearLayoutManager? = null

    internal val adapter = ProfileAdapter(this)

    /**
     * Only onChanged is overridden, so only whole-dataset notifications from the adapter reach
     * updateUI.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateUI()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.profile_picker)
        dialog.show()
        val binding = ProfilePickerBinding.bind(dialog.getCustomView()).also {
            this.binding = it
        }.apply {
            searchEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Every edit refilters by the complete current text. An empty string, as sent
                    // by onItemClick, clears the filter.
                    adapter.filter.filter(s.toString())
                }

            })
            profileList?.apply {
                // The this@ qualifiers avoid the RecyclerView's own layoutManager and adapter
                // properties, which shadow the fragment's inside apply.
                layoutManager = this@StaffPickerFragment.layoutManager
                adapter = this@StaffPickerFragment.adapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // This runs once after registering, so the placeholder shows before any resource arrives.
        updateUI()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This undoes the registration in onCreateDialog. The adapter throws if the same observer
        // is registered twice, so a recreated dialog relies on this removal.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    fun setResource(resource: Resource<List<Profile>>) {
        // Work waits until the fragment is resumed, so a resource set before the dialog is built
        // still reaches the views. For example, an ERROR with a ServiceException shows its
        // message, and any other exception shows "Error".
        lifecycleScope.launchWhenResumed {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    binding?.emptyText?.setText("Loading...")
                }
                Resource.Status.ERROR -> {
                    binding?.emptyText?.setText(
                        when (val exception = resource.exception) {
                            is ServiceException -> exception.message
                            else -> "Error"
                        }
                    )
                }
                Resource.Status.SUCCESS -> {
                    binding?.emptyText?.setText("Empty")
                }
                else -> {
                    // NOP
                }
            }
            // Data is replaced for every status, and a null list counts as empty.
            adapter.setData(resource.data ?: listOf())
            updateUI()
        }
    }

    internal fun updateUI() {
        // Before binding exists this does nothing, so an early call is harmless.
        binding?.let { binding ->
            val isEmpty = adapter.itemCount <= 0
            binding.profileList.visibility = when (isEmpty) {
                true -> View.GONE
                false -> View.VISIBLE
            }
            binding.emptyText.visibility = when (isEmpty) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }

    override fun onItemClick(item: Profile, position: Int) {
        listener.onItemClick(item, position)
        // Clearing the filter means the full list shows the next time the picker opens.
        adapter.filter.filter("")
        dismiss()
    }
}
