/*
 * Adapts a list of members into clickable rows and supports a case-insensitive substring search.
 * It keeps the full list and a filtered list. setData resets both, while the filter builds a new
 * list from the full one and swaps it in. Binding, item count, ids and clicks all read the
 * filtered list, so positions always refer to what is currently shown.
 */
package ke.co.safeguard.biometrics.gatekeeper.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.databinding.RowMemberBinding
import ke.co.safeguard.biometrics.gatekeeper.common.Member

class MemberAdapter(private val listener: OnItemClickListener<Member>?) :
    RecyclerView.Adapter<MemberAdapter.VH>(),
    Filterable {
    /**
     * Both lists start as the same reference; filteredItems only diverges after a filter publishes
     * results.
     */
    private var items: List<Member> = ArrayList()
    private var filteredItems: List<Member> = items

    fun setData(items: List<Member>) {
        this.items = items
        // New data drops any active filter; the last search text is not applied again.
        filteredItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = RowMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(filteredItems[position])
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getItemId(position: Int): Long {
        return filteredItems[position].hashCode().toLong()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this method off the main thread and publishResults on it, so
             * only publishResults touches adapter state.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val value = constraint.toString().lowercase(Locale.getDefault())
                // An empty query returns the full list itself, not a copy.
                val filteredItems = if (value.isEmpty()) {
                    items
                } else {
                    // Example query "07": it matches phone "0712…" or id 1070, because "1070"
                    // contains "07". A null last name, phone or id number never matches.
                    items.filter {
                        it.firstName.lowercase(Locale.getDefault()).contains(value) ||
                                it.lastName?.lowercase(Locale.getDefault())
                                    ?.contains(value) == true ||
                                it.phoneNumber?.lowercase(Locale.getDefault())
                                    ?.contains(value) == true ||
                                it.idNumber?.lowercase(Locale.getDefault())
                                    ?.contains(value) == true ||
                                "${it.id}".lowercase(Locale.getDefault()).contains(value)
                    }
                }
                val results = FilterResults()
                results.values = filteredItems
                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                filteredItems = results.values as List<Member>
                notifyDataSetChanged()
            }
        }
    }

    inner class VH(private val binding: RowMemberBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click handler is attached only when a listener exists, so rows without one do not
         * react to taps.
         */
        init {
            if (listener != null) {
                itemView.setOnClickListener {
                    // The position is read at click time, so it refers to the list currently
                    // shown, which may have been filtered after the row was bound; a row not laid
                    // out since then has none.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onItemClick(filteredItems[position], position)
                }
            }
        }

        fun bind(item: Member) {
            // A null last name leaves a trailing space after the first name.
            binding.textName.text = "${item.firstName} ${item.lastName.orEmpty()}"
            // A missing id number or phone number is shown as "N/A".
            binding.textIdNumber.text = item.idNumber ?: "N/A"
            binding.textPhoneNumber.text = item.phoneNumber ?: "N/A"
            binding.textID.text = "${item.id}"
        }
    }
}
