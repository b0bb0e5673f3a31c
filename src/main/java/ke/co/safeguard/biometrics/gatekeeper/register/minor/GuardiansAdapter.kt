/*
 * Shows guardian profiles as rows with a delete button, keeping only member, staff, guest and
 * visitor types and supporting text search. setData fills items and makes it the visible list; the
 * filter searches items and swaps its result into filteredItems, which binding, counting, ids and
 * delete clicks all read.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.RowMinorGuardianBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType

class GuardiansAdapter(private val deleteListener: OnItemClickListener<Profile>?) :
    RecyclerView.Adapter<GuardiansAdapter.VH>(), Filterable {

    private var items = mutableListOf<Profile>()
    /**
     * Visible list; starts as the same object as items and is replaced wholesale by setData or a
     * filter result.
     */
    private var filteredItems: List<Profile> = items

    fun setData(items: List<Profile>) {
        this.items = items.filter {
            it.userType == UserType.MEMBER ||
                    it.userType == UserType.STAFF ||
                    it.userType == UserType.GUEST ||
                    it.userType == UserType.VISITOR
        }.toMutableList()

        // This drops any earlier search result even if a search text is still entered.
        this.filteredItems = this.items

        notifyDataSetChanged()
    }

    inner class VH(private val binding: RowMinorGuardianBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            deleteListener?.let { listener ->
                binding.btnClose.setOnClickListener {
                    // Position is read at click time so the profile matches the row after list
                    // changes; NO_POSITION during a pending layout is ignored.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) listener.onItemClick(filteredItems[position], position)
                }
            }
        }

        fun bind(item: Profile) {
            binding.textSerial.visibility =
                if (item.serial != null) View.VISIBLE else View.GONE
            binding.textType.text = item.userType.title()
            binding.textSerial.text = item.serial
            binding.textName.text = item.name
            binding.textIdNumber.text = item.idNumber
            binding.textPhone.text = item.phoneNumber
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            RowMinorGuardianBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(filteredItems[position])
    }

    override fun getItemCount(): Int {
        return filteredItems.size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the profile hash, so equal profiles share an id.
        return filteredItems[position].hashCode().toLong()
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence): FilterResults {
                // Lowercasing both query and fields makes matching case-insensitive: "ANN" becomes
                // "ann" and matches a first name "Joanne".
                val query = constraint.toString().lowercase(Locale.getDefault())

                // An empty query shows all items; otherwise first name, last name, phone or id
                // number must contain the query, and a null phone or id never matches.
                val filteredList = if (query.isEmpty()) {
                    items
                } else items.filter {
                    it.firstName.lowercase(Locale.getDefault())
                        .contains(query) ||
                            it.lastName.lowercase(Locale.getDefault())
                                .contains(query) ||
                            it.phoneNumber?.lowercase(Locale.getDefault())
                                ?.contains(query) == true ||
                            it.idNumber?.lowercase(Locale.getDefault())
                                ?.contains(query) == true
                }

                return FilterResults().apply { values = filteredList }
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Filter runs this on the main thread after performFiltering ran on a worker
                // thread.
                filteredItems = results.values as List<Profile>
                notifyDataSetChanged()
            }
        }
    }
}
