/*
 * Backs a RecyclerView of staff profiles that a search text can narrow. setData fills both the
 * full list and the shown list, and the Filter searches the full list and publishes its matches as
 * the shown list. Counting, binding, ids and clicks all read the shown list. Each row hides its
 * serial and phone views when those fields are blank.
 */
package ke.co.safeguard.biometrics.clocking.enroll

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.RowProfileBinding
import java.util.Locale

class ProfileAdapter(private val listener: OnItemClickListener<Profile>) :
    RecyclerView.Adapter<ProfileAdapter.VH>(), Filterable {

    private var profiles = listOf<Profile>()
    /**
     * This is the list on screen, and every adapter position indexes into it.
     */
    private var filteredProfiles = profiles

    fun setData(profiles: List<Profile>) {
        this.profiles = profiles
        // New data drops any active filter, so the full list shows until the filter runs again.
        this.filteredProfiles = profiles
        notifyDataSetChanged()
    }

    inner class VH(private val binding: RowProfileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The click resolves against filteredProfiles, so the position is the one in the
                // filtered list; a row being removed has none (NO_POSITION) and is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(filteredProfiles[position], position)
            }
        }

        fun bind(profile: Profile) {
            binding.textName.text = profile.name
            binding.textSerial.text = profile.serial
            binding.textID.text = profile.staffId ?: "N/A"
            binding.textPhoneNumber.text = profile.phoneNumber

            // The serial hides only when it is present and blank; a null serial leaves the view
            // visible.
            binding.textSerial.visibility = if (profile.serial?.isBlank() == true)
                View.GONE
            else
                View.VISIBLE

            // Phone text and icon show or hide together, and a null or blank number hides both.
            if (profile.phoneNumber.isNullOrBlank()) {
                binding.textPhoneNumber.visibility = View.GONE
                binding.imagePhoneNumber.visibility = View.GONE
            } else {
                binding.textPhoneNumber.visibility = View.VISIBLE
                binding.imagePhoneNumber.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = RowProfileBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(filteredProfiles[position])
    }

    override fun getItemCount(): Int {
        return filteredProfiles.size
    }

    override fun getItemId(position: Int): Long {
        return filteredProfiles[position].id.hashCode().toLong()
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            /**
             * Only the full list is read here, and the shown list changes in publishResults.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filterResults = FilterResults()
                // Matching ignores case in the default locale, so "ann" matches the name "Joanne".
                val lowercase = constraint.toString().lowercase(Locale.getDefault())
                // An empty constraint gives back the whole list. Otherwise a profile matches when
                // its name, phone number or staff id contains the text, and the phone number is
                // compared without lowercasing.
                filterResults.values = if (lowercase.isEmpty()) profiles
                else profiles.filter {
                    it.name.lowercase(Locale.getDefault()).contains(lowercase) ||
                            it.phoneNumber?.contains(lowercase) == true ||
                            it.staffId?.lowercase(Locale.getDefault())?.contains(lowercase) == true
                }
                return filterResults
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast holds because performFiltering always stores a List<Profile> in values.
                filteredProfiles = results.values as List<Profile>
                notifyDataSetChanged()
            }

        }

    }
}
