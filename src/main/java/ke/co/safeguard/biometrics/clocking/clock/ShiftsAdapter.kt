/*
 * Shows shifts as cards and keeps at most one selected index, which is highlighted green. A tap
 * reports the shift to the listener and then selects that row. select rebinds both the old and the
 * new row so the highlight moves. setData swaps the list without resetting the selected index, and
 * getSelectedItem range-checks it.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.shift.Shift
import ke.co.safeguard.biometrics.databinding.RowShiftBinding

class ShiftsAdapter(private val listener: OnItemClickListener<Shift>) :
	RecyclerView.Adapter<ShiftsAdapter.ShiftVH>() {

	/**
	 * RecyclerView.NO_POSITION (-1) means nothing is selected.
	 */
	private var selectedPosition = RecyclerView.NO_POSITION
	private var items = ArrayList<Shift>()

	fun setData(items: ArrayList<Shift>) {
		this.items = items
		notifyDataSetChanged()
	}

	/**
	 * Moving the selection from 1 to 3 rebinds rows 1 and 3. With no earlier selection (-1), only
	 * the new row is rebound.
	 */
	fun select(position: Int) {
		val oldSelectedPosition = this.selectedPosition
		this.selectedPosition = position

		if (oldSelectedPosition >= 0) {
			notifyItemChanged(oldSelectedPosition)
		}

		notifyItemChanged(position)
	}

	fun getSelectedIndex(): Int {
		return selectedPosition
	}


	/**
	 * Returns null when nothing is selected or when the index is past the end of the current list.
	 */
	fun getSelectedItem(): Shift? {
		if (selectedPosition >= 0 && selectedPosition < items.size) {
			return items[selectedPosition]
		}

		return null
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShiftVH {
		val binding = RowShiftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ShiftVH(binding)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: ShiftVH, position: Int) {
		val item: Shift = items[position]
		holder.bind(item)
	}

	inner class ShiftVH(private val binding: RowShiftBinding) :
		RecyclerView.ViewHolder(binding.root) {

		init {
			binding.root.setOnClickListener {
				val position = bindingAdapterPosition
				// A row not laid out since the data changed has no position.
				if (position == RecyclerView.NO_POSITION) return@setOnClickListener
				val item = items[position]
				// The listener runs before select, so getSelectedIndex still returns the previous
				// row during the callback.
				listener.onItemClick(item, position)

				select(position)
			}
		}

		fun bind(shift: Shift) {
			binding.textName.text = shift.name

			// Compares positions rather than Shift objects, so the highlight follows the index.
			val selected = bindingAdapterPosition == selectedPosition
			val textColor = if (selected) Color.WHITE else Color.BLACK
			binding.textName.setTextColor(textColor)

			val cardBgColorString = if (selected) "#169500" else "#E1E1E1"
			val cardBgColor = Color.parseColor(cardBgColorString)
			binding.rowShift.setCardBackgroundColor(cardBgColor)
		}
	}


}
