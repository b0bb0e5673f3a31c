/*
 * Shows a list of strings in a RecyclerView and narrows it with a text filter. It keeps two lists:
 * the full list, and a filtered list that holds what is on screen. Binding, item count, ids and
 * clicks all read the filtered list, so positions always match the visible rows. setData replaces
 * both lists and clears any earlier filter. The filter finds matches in performFiltering, then
 * publishResults swaps in the new list and notifies observers.
 */
package ke.co.safeguard.biometrics.gatekeeper.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.databinding.RowVehicleBinding

internal class VehicleAdapter(private val listener: OnItemClickListener<String>) :
    RecyclerView.Adapter<VehicleAdapter.VH>(), Filterable {

    private var items: List<String> = ArrayList()
    /**
     * This starts as the same list object as items. After filtering it is either items itself or a
     * new list of matches.
     */
    private var filteredItems = items

    fun setData(items: List<String>) {
        this.items = items
        // This drops any active filter, so new data is shown in full even if a search query was
        // entered earlier.
        this.filteredItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = RowVehicleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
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
            // Case-insensitive substring match; an empty query restores the full list
            override fun performFiltering(constraint: CharSequence): FilterResults {
                // The query and each item are lowercased with the same default locale, so the
                // query "kba" matches the item "KBA 123X".
                val query = constraint.toString().lowercase(Locale.getDefault())
                val filteredList = if (query.isEmpty()) {
                    items
                } else {
                    val filteredResult = ArrayList<String>()
                    for (item: String in items) {
                        if (item.lowercase(Locale.getDefault()).contains(query)) {
                            filteredResult.add(item)
                        }
                    }
                    filteredResult
                }

                val result = FilterResults()
                result.values = filteredList
                return result
            }

            override fun publishResults(constraint: CharSequence, result: FilterResults) {
                // values always holds the List<String> built in performFiltering. The swap and
                // notify run on the main thread.
                filteredItems = result.values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    internal inner class VH(private val binding: RowVehicleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while an update is pending. The guard
                // keeps -1 from being used as an index.
                val position = bindingAdapterPosition
                // The position is an index into the filtered list, not into the full list.
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(filteredItems[position], position)
            }
        }

        fun bind(item: String) {
            binding.textView.text = item
        }
    }
}
