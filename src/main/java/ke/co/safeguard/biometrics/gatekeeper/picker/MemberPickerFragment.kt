/*
 * Shows a searchable bottom-sheet list of members and passes the tapped member back to the
 * listener given at construction. onCreateDialog builds the dialog, binds its custom view, wires
 * the search field to the adapter's filter and registers an observer so that full adapter
 * refreshes rerun updateUI. setResource feeds in loading, error or success states from outside,
 * waiting until the fragment is resumed. Each state sets the placeholder text, replaces the
 * adapter data and refreshes visibility. A click forwards the item, clears the filter and
 * dismisses the dialog.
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
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.databinding.MemberPickerBinding
import ke.co.safeguard.biometrics.gatekeeper.common.Member

/**
 * The fragment is also the adapter's click listener, so it can reset the filter and dismiss after
 * forwarding the pick to listener.
 */
class MemberPickerFragment(private val listener: OnItemClickListener<Member>) : DialogFragment(),
    OnItemClickListener<Member> {
    /**
     * This stays null until onCreateDialog binds the view, so every use goes through safe calls.
     */
    internal var binding: MemberPickerBinding? = null

    /**
     * This is created in onCreate, which runs before onCreateDialog, so the list receives a
     * non-null manager.
     */
    private var layoutManager: LinearLayoutManager? = null

    internal val adapter = MemberAdapter(this)

    /**
     * Only onChanged is overridden, so only whole-dataset notifications rerun updateUI;
     * range-specific notifications do not.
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

        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.member_picker)
        dialog.show()
        val binding = MemberPickerBinding.bind(dialog.getCustomView()).also {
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
                    // Each edit refilters by the field's full text. The empty string used by
                    // onItemClick clears the filter in the same way.
                    adapter.filter.filter(s.toString())
                }

            })
            membersList?.apply {
                // The this@ qualifiers are needed because inside apply the RecyclerView's own
                // layoutManager and adapter properties shadow the fragment's.
                layoutManager = this@MemberPickerFragment.layoutManager
                adapter = this@MemberPickerFragment.adapter
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            }
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // This runs once after the observer is attached, so the empty or non-empty state is
        // correct before any data arrives.
        updateUI()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onCreateDialog. Registering the same observer twice
        // makes the adapter throw, so a recreated dialog needs this removal first.
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    fun setResource(resource: Resource<List<Member>>) {
        // The block waits until the fragment is resumed, so calls made before the dialog exists
        // still apply once binding is set. For example, an ERROR carrying a ServiceException shows
        // its message, and any other exception shows "Error".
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
            // The data is replaced whatever the status, and a null list counts as empty.
            adapter.setData(resource.data ?: listOf())
            updateUI()
        }
    }

    override fun onItemClick(item: Member, position: Int) {
        listener.onItemClick(item, position)
        // Clearing the filter means the full list shows the next time the picker opens.
        adapter.filter.filter("")
        dismiss()
    }

    internal fun updateUI() {
        // With zero items the list is hidden and emptyText shows whatever setResource last set,
        // such as "Loading..." until a SUCCESS with no data changes it to "Empty".
        val isEmpty = adapter.itemCount <= 0
        binding?.membersList?.visibility = when (isEmpty) {
            true -> View.GONE
            false -> View.VISIBLE
        }
        binding?.emptyText?.visibility = when (isEmpty) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
