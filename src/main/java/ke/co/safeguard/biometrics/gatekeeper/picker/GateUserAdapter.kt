/*
 * Shows gate profiles in a RecyclerView and narrows them as text is typed, through Filterable.
 * setData replaces the full list and resets the shown list. The filter works out its matches from
 * the full list, and the result is shown only if that list has not been replaced in the meantime.
 * Rows are bound from the shown list. A click passes the profile at the row's current position to
 * the optional listener.
 */
package ke.co.safeguard.biometrics.gatekeeper.picker

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.RowGateUserBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType

class GateUserAdapter(
    private val listener: OnItemClickListener<Profile>?
) : RecyclerView.Adapter<GateUserAdapter.VH>(), Filterable {

    /**
     * This is the full list from the last setData, and the filter always starts from it.
     */
    private var items: List<Profile> = mutableListOf()
    /**
     * This is the list that is displayed; it stays the same object as items until a filter result
     * replaces it.
     */
    private var filteredItems = items

    @SuppressLint("NotifyDataSetChanged")
    fun setData(items: List<Profile>) {
        this.items = items
        // This drops any earlier filter result, so text typed before has no effect until the
        // filter runs again.
        this.filteredItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = RowGateUserBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = filteredItems[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun getItemId(position: Int): Long {
        // The id comes from the profile's hashCode, so two equal profiles get the same id.
        return filteredItems[position].hashCode().toLong()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val results = FilterResults()
                val source = items
                // An empty constraint returns the whole list unchanged.
                val filteredList = if (constraint.isEmpty()) {
                    source
                } else {
                    // Name, first name, last name and id number must start with the text, ignoring
                    // case, but the phone only has to contain it. For example, "jo" matches a last
                    // name of "Jones", and "123" matches the phone "0712345678". A null id or
                    // phone never matches.
                    source.filter {
                        it.name.startsWith(constraint, ignoreCase = true) ||
                                it.firstName.startsWith(constraint, ignoreCase = true) ||
                                it.lastName.startsWith(constraint, ignoreCase = true) ||
                                it.idNumber?.startsWith(constraint, ignoreCase = true) == true ||
                                it.phoneNumber?.contains(
                                    constraint,
                                    ignoreCase = true
                                ) == true
                    }
                }
                // The source list travels with its result so that publishResults can tell whether
                // the result is out of date.
                results.values = source to filteredList
                return results
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores the list it filtered and
                // its result; a result from a list that setData has since replaced is dropped.
                val (source, filteredList) = results.values as Pair<List<Profile>, List<Profile>>
                // The check compares identity, not equality, so even an equal list set by a later
                // setData still drops this result.
                if (source !== items) return
                filteredItems = filteredList
                notifyDataSetChanged()
            }
        }
    }

    inner class VH(private val binding: RowGateUserBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            listener?.let { clickListener ->
                itemView.setOnClickListener {
                    // The position is read at click time so it follows the current filtered list; a
                    // row not laid out since the list changed has none.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) clickListener.onItemClick(filteredItems[position], position)
                }
            }
        }

        fun bind(item: Profile) {
            // The serial line is hidden when the profile has no serial.
            binding.textSerial.visibility = if (item.serial != null) View.VISIBLE else View.GONE
            // The id number and phone lines are hidden for minors and shown for every other user
            // type.
            binding.textIdNumber.visibility =
                if (item.userType != UserType.MINOR) View.VISIBLE else View.GONE
            binding.textPhone.visibility =
                if (item.userType == UserType.MINOR) View.GONE else View.VISIBLE
            binding.textType.text = item.userType.title()
            binding.textSerial.text = item.serial
            binding.textName.text = item.name
            binding.textIdNumber.text = item.idNumber
            binding.textPhone.text = item.phoneNumber
        }
    }
}
