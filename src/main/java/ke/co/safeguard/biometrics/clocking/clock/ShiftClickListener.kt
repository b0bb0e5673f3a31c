package ke.co.safeguard.biometrics.clocking.clock

import ke.co.safeguard.biometrics.common.adapter.OnItemClickListener
import ke.co.safeguard.biometrics.common.shift.Shift

import timber.log.Timber

/**
 * Only logs the clicked position; the selection is read from the adapter.
 */
class ShiftClickListener : OnItemClickListener<Shift> {
    override fun onItemClick(item: Shift, position: Int) {
        Timber.d("Clicked shift: $position")
    }
}
