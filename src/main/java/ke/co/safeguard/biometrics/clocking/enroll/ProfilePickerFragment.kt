/*
 * Shows a bottom-sheet dialog for picking a profile, with a search box, and passes the chosen
 * profile to the host activity. Profiles come from ProfileViewModel's live data. When the
 * IS_CLOCKING argument is true, only staff profiles are kept. The list is sorted by trimmed name
 * and handed to the adapter. The adapter's data observer then switches between the list and an
 * empty message. That observer is registered while the dialog is built and removed in
 * onDestroyView.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import dagger.hilt.android.AndroidEntryPoint
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource.Status
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileViewModel
import ke.co.safeguard.biometrics.databinding.ProfilePickerBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import timber.log.Timber

@AndroidEntryPoint
class ProfilePickerFragment : Hilt_ProfilePickerFragment() {
    companion object {
        /**
         * Argument key. A missing key reads as false, so every profile type is listed.
         */
        const val IS_CLOCKING = "is-clocking"
    }

    // The host activity receives the choice, so the fragment can be re-created by the framework.
    @Suppress("UNCHECKED_CAST")
    private val listener get() = requireActivity() as OnItemClickListener<Profile>
    private val isClocking get() = requireArguments().getBoolean(IS_CLOCKING)
    private val profileViewModel: ProfileViewModel by viewModels()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * A click forwards the profile to the host activity first and then closes the picker.
     */
    private val adapter =
        ProfileAdapter(object : OnItemClickListener<Profile> {
            override fun onItemClick(item: Profile, position: Int) {
                listener.onItemClick(item, position)
                dismiss()
            }
        })
    private lateinit var binding: ProfilePickerBinding
    /**
     * Only full data-change notifications are handled here; each one re-runs the empty-state
     * check.
     */
    private val adapterDataObserver: AdapterDataObserver =
        object : AdapterDataObserver() {
            override fun onChanged() {
                updateUI()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutManager = LinearLayoutManager(requireActivity())

        // The observer is tied to the fragment's lifecycle rather than its view's. LOADING is
        // treated like SUCCESS, so any data carried while loading is shown, and null data becomes
        // an empty list. ERROR only logs, which leaves the previous list in place.
        profileViewModel.profiles.observe(this) {
            when (it.status) {
                Status.LOADING, Status.SUCCESS -> {
                    val list = (it.data ?: listOf())
                        // When clocking, only staff profiles can be picked
                        .filter { profile ->
                            if (isClocking) profile.userType == UserType.STAFF
                            else true
                        }
                        .sortedBy { profile -> profile.name.trim() }
                    adapter.setData(list)
                }
                Status.ERROR -> Timber.e(it.exception)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.customView(R.layout.profile_picker)
        dialog.show()

        // The binding is taken from the dialog's custom view, so customView must run before this
        // line.
        binding = ProfilePickerBinding.bind(dialog.getCustomView())
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Each edit re-runs the adapter's filter with the whole current text, including an
                // empty string.
                adapter.filter.filter(s.toString())
            }
        })
        binding.profileList.layoutManager = layoutManager
        binding.profileList.adapter = adapter
        binding.profileList.addItemDecoration(
            DividerItemDecoration(context, layoutManager.orientation)
        )
        // The direct updateUI call covers data that reached the adapter before this dialog
        // existed; the observer handles later changes.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        updateUI()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a field that can outlive this view, so unregistering stops it from
        // calling updateUI on a discarded binding.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    private fun updateUI() {
        // With zero items the list is hidden and the empty text is shown; otherwise it is the
        // reverse.
        val isEmpty = (adapter.itemCount <= 0)
        binding.profileList.visibility = if (isEmpty) View.GONE else View.VISIBLE
        binding.emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }
}
