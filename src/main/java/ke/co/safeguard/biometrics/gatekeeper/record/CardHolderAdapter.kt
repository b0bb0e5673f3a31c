package ke.co.safeguard.biometrics.gatekeeper.record

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.databinding.RowGateUserPickerBinding
import ke.co.safeguard.biometrics.gatekeeper.common.UserType

/**
 * Holds a list of distinct profiles shown as removable rows. A removal only happens when the
 * listener calls removeItem.
 */
class CardHolderAdapter(private val listener: OnCloseClickListener) :
	RecyclerView.Adapter<CardHolderAdapter.VH>(){

	private val items = mutableListOf<Profile>()

	fun getItems(): List<Profile> = items

	fun addItem(item: Profile){
		// If list already contains item return
		if(items.contains(item)) return

		// Add item to data set
		if(items.add(item)){
			// The item was appended, so its row is the last position.
			notifyItemInserted(items.size-1)
		}
	}

	fun removeItem(item: Profile){
		// Find index of item
		val i = items.indexOf(item)

		// If index valid remove item from data set and notify change
		if(i >= 0){
			items.removeAt(i)
			// Notifies with the index from before removal so only that row animates out.
			notifyItemRemoved(i)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
		val binding = RowGateUserPickerBinding.inflate(
			LayoutInflater.from(parent.context), parent, false)

		return VH(binding)
	}

	override fun onBindViewHolder(holder: VH, position: Int) {
		holder.bind(items[position])
	}

	override fun getItemCount(): Int = items.size

	/**
	 * Ids come from the profile's hashCode. They are only used if stable ids are turned on, and
	 * equal profiles share an id.
	 */
	override fun getItemId(position: Int): Long {
		return items[position].hashCode().toLong()
	}

	inner class VH(private val binding: RowGateUserPickerBinding):
		RecyclerView.ViewHolder(binding.root){

		init {
			binding.closeBtn.setOnClickListener{
				// Reads the item at the holder's current position, so the right profile is passed
				// even after rows above it were removed; a row already on its way out has none.
				val position = bindingAdapterPosition
				if (position != RecyclerView.NO_POSITION) listener.onItemRemoved(items[position], this@CardHolderAdapter)
			}
		}

		fun bind(item: Profile){
			// The serial row is hidden when the profile has no serial. The ID and phone rows are
			// hidden for minors.
			binding.textSerial.visibility = if(item.serial != null) View.VISIBLE else View.GONE
			binding.textIdNumber.visibility = if(item.userType != UserType.MINOR) View.VISIBLE else View.GONE
			binding.textPhone.visibility = if(item.userType == UserType.MINOR) View.GONE else View.VISIBLE

			binding.textType.text = item.userType.title()
			binding.textSerial.text = item.serial
			binding.textName.text = item.name
			binding.textIdNumber.text = item.idNumber
			binding.textPhone.text = item.phoneNumber
		}
	}

	interface OnCloseClickListener{
		fun onItemRemoved(item: Profile, adapter: CardHolderAdapter)
	}
}
