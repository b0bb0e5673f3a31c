/*
 * Shows a bottom-sheet dialog that lists profiles, with a search box and an empty-state text, and
 * passes the tapped profile on to a listener. Data arrives through setResource. It picks the
 * empty-state text from the resource status, drops hidden users, and hands the rest to the
 * adapter. Typing re-runs the adapter's filter. A data observer and explicit updateUI calls switch
 * between the list and the empty text. A tap forwards the profile, resets the filter and dismisses
 * the dialog.
 */
package ke.co.safeguard.biometrics.gatekeeper.picker

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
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
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.GateUserPickerBinding

/**
 * The chosen profile goes to the listener given to the constructor, and a constructor argument is
 * not kept when the framework recreates a DialogFragment: a recreated picker has no listener.
 */
class GateUserPickerFragment(private val listener: OnItemClickListener<Profile>? = null) :
    DialogFragment(),
    OnItemClickListener<Profile> {

    /**
     * Set in onCreateDialog from the dialog's custom view, so it is null before that, and every
     * use goes through a safe call.
     */
    private var binding: GateUserPickerBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    private val adapter = GateUserAdapter(this)

    /**
     * Filled from the arguments under hiddenUserIdsKey. When it is empty, no profile is filtered
     * out, not even one without a serial.
     */
    private var hiddenUserIds = LongArray(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutManager = LinearLayoutManager(requireActivity())
        hiddenUserIds = arguments?.getLongArray(hiddenUserIdsKey) ?: LongArray(0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).customView(R.layout.gate_user_picker)
        dialog.show()
        binding = GateUserPickerBinding.bind(dialog.getCustomView())
        binding?.searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each edit filters again on the whole current text, not just on the changed
                // characters.
                adapter.filter.filter(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding?.gateUserList?.setLayoutManager(layoutManager)
        binding?.gateUserList?.adapter = adapter
        binding?.gateUserList?.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        // The observer is registered here and removed in onDestroyView, so visibility only follows
        // adapter changes while the view exists.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        updateUI()
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    /**
     * Only onChanged is overridden, so only whole-list notifications refresh visibility;
     * item-range notifications do not.
     */
    private val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateUI()
        }
    }

    fun setResource(resource: Resource<List<Profile>>) {
        // launchWhenResumed holds the block until the fragment is resumed, so a resource set
        // before the dialog appears is applied once it shows, after onCreateDialog has set
        // binding.
        lifecycleScope.launchWhenResumed {
            when (resource.status) {
                // This text only shows when the adapter has no items, so a status message is seen
                // only while the list is empty.
                Resource.Status.LOADING -> binding?.emptyText?.setText("Loading...")
                Resource.Status.ERROR ->
                    binding?.emptyText?.setText(
                        if (resource.exception is ServiceException) resource.exception?.message else "Error"
                    )

                Resource.Status.SUCCESS -> binding?.emptyText?.setText("Empty")
                else -> {}
            }
            // With hidden ids set, only users that have a serial and are not hidden are listed
            adapter.setData(
                resource.data?.filter {
                    // Example with hidden ids [7]: id 7 with a serial is dropped, id 8 with a null
                    // serial is dropped, and id 9 with a serial is kept. With no hidden ids, all
                    // three are kept.
                    hiddenUserIds.isEmpty() || (it.serial != null && !hiddenUserIds.contains(
                        it.id
                    ))
                } ?: emptyList()
            )
            // Called directly as well, since the observer only reacts to change notifications the
            // adapter sends.
            updateUI()
        }
    }

    override fun onItemClick(item: Profile, position: Int) {
        listener?.onItemClick(item, position)
        // Runs the adapter's filter with empty text before closing; the search box text itself is
        // not cleared.
        adapter.filter.filter("")
        dismiss()
    }

    private fun updateUI() {
        // The list and the empty text are always shown one at a time, decided by the adapter's
        // current item count.
        val isEmpty = adapter.itemCount <= 0
        binding?.gateUserList?.isVisible = !isEmpty
        binding?.emptyText?.isVisible = isEmpty
    }

    companion object {
        /**
         * Callers store a LongArray of profile ids under this key in the fragment arguments.
         */
        const val hiddenUserIdsKey = "hidden-user-ids"
    }
}
