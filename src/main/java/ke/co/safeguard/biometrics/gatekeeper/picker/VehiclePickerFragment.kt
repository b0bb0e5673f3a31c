/*
 * Shows a bottom-sheet dialog where the user searches a list of vehicle strings and picks one.
 * onCreateDialog builds the dialog from a custom layout, links the search field to the adapter's
 * filter, and registers an observer. After every dataset change, that observer calls updateUI,
 * which shows either the list or the empty text. setResource waits until the fragment is resumed,
 * sets the empty text from the resource status, and loads its data into the adapter. A click sends
 * the item to the optional listener, clears the filter and closes the dialog.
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
import java.util.Locale
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.databinding.VehiclePickerBinding

class VehiclePickerFragment(private val listener: OnItemClickListener<String>? = null) : DialogFragment(),
    OnItemClickListener<String> {

    /**
     * This stays null until onCreateDialog binds the custom view, which is why every use goes
     * through a safe call.
     */
    internal var binding: VehiclePickerBinding? = null
    private var layoutManager: LinearLayoutManager? = null
    internal val adapter: VehicleAdapter = VehicleAdapter(this)
    /**
     * setData and publishResults both call notifyDataSetChanged, so the empty state also follows
     * search results.
     */
    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            updateUI()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it already exists when onCreateDialog attaches it to the list.
        layoutManager = LinearLayoutManager(requireActivity())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT))
            .customView(R.layout.vehicle_picker)

        dialog.show()

        binding = VehiclePickerBinding.bind(dialog.getCustomView())

        binding?.searchEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each edit starts a new filter run. Its matches reach the adapter later, through
                // publishResults.
                adapter.filter.filter(s.toString().lowercase(Locale.getDefault()))
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, cnt: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, cnt: Int) {}
        })

        binding?.vehiclesList?.layoutManager = layoutManager
        binding?.vehiclesList?.adapter = adapter
        binding?.vehiclesList?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        // Registered here and removed in onDestroyView.
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // Sets the first state. With no data yet, itemCount is 0, so the empty text shows and the
        // list is hidden.
        updateUI()

        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        adapter.unregisterAdapterDataObserver(adapterDataObserver)
    }

    fun setResource(resource: Resource<out List<String>>) {
        // The block waits until the fragment is resumed, so a resource passed in early is applied
        // only after onCreateDialog has created the binding.
        lifecycleScope.launchWhenResumed {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    binding?.emptyText?.text = "Loading..."
                }
                Resource.Status.SUCCESS -> {
                    binding?.emptyText?.text = "Empty"
                }
                Resource.Status.ERROR -> {
                    val exception = resource.exception
                    // Only a ServiceException shows its own message. Any other error shows the
                    // generic text.
                    binding?.emptyText?.text =
                        if (exception is ServiceException) exception.message else "Error"
                }
            }

            // Null data becomes an empty list. For example, LOADING with no data hides the list
            // and shows "Loading...".
            adapter.setData(resource.data ?: emptyList())
            updateUI()
        }
    }

    override fun onItemClick(item: String, position: Int) {
        listener?.onItemClick(item, position)
        // Restores the full list in the adapter before the dialog closes.
        adapter.filter.filter("")
        dismiss()
    }

    internal fun updateUI() {
        // itemCount counts the filtered list. A query with no matches therefore shows the empty
        // text, with whatever text setResource set last, such as "Empty".
        val empty = adapter.itemCount <= 0
        binding?.vehiclesList?.visibility = if (empty) View.GONE else View.VISIBLE
        binding?.emptyText?.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
