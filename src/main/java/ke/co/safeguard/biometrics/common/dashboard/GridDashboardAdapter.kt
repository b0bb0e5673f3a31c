/*
 * Feeds a RecyclerView grid of dashboard tiles from a fixed array of DashboardAction, and an inner
 * view holder draws each tile from the grid layout. updateActionCount swaps one array entry for a
 * copy with the new count and redraws only that position, so the caller's array is changed in
 * place. Taps go back to the listener with the tile and its position.
 */
package ke.co.safeguard.biometrics.common.dashboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.databinding.GridDashboardActionBinding

class GridDashboardAdapter(
    private val actions: Array<DashboardAction>,
    private val onItemClickListener: OnItemClickListener<DashboardAction>
) : RecyclerView.Adapter<GridDashboardAdapter.VH>() {

    /**
     * Updates the first action with this id and ignores unknown ids. A negative count shows as "
     * (...)" and null removes the suffix.
     */
    fun updateActionCount(id: Int, count: Int?) {
        var index = -1

        for (i in actions.indices) {
            if (actions[i].id == id) {
                index = i
                break
            }
        }

        if (index < 0) {
            return
        }

        // The data class is immutable, so a copy replaces the slot, and notifyItemChanged rebinds
        // only that position.
        actions[index] = actions[index].copy(count = count)
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = actions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding =
            GridDashboardActionBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.grid_dashboard_action, parent, false)
            )

        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(actions[position])
    }

    inner class VH(private val binding: GridDashboardActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at click time, so a reused holder reports the item it
                // currently shows.
                onItemClickListener.onItemClick(actions[absoluteAdapterPosition], absoluteAdapterPosition)
            }
        }

        fun bind(action: DashboardAction) {
            // For example, title "Pending" shows as "Pending (3)" for count 3, "Pending (...)" for
            // -1 and "Pending" for null.
            binding.title.text =
                "${action.title}${
                    if (action.count == null) ""
                    else if (action.count < 0) " (...)"
                    else " (${action.count})"
                }"

            action.backgroundColor?.let {
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        it
                    )
                )
            }

            // Visibility is set on every bind because holders are reused, so an icon hidden for an
            // earlier item must be shown again.
            binding.icon.visibility = if (action.icon == null) View.GONE else View.VISIBLE
            action.icon?.let { binding.icon.setImageResource(it) }

            // One resolved color tints both the title text and the icon.
            action.textColor?.let {
                val color = ContextCompat.getColor(binding.root.context, it)
                binding.title.setTextColor(color)
                binding.icon.setColorFilter(color)
            }
        }
    }
}
