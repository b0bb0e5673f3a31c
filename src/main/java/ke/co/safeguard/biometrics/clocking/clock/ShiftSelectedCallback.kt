package ke.co.safeguard.biometrics.clocking.clock

import com.afollestad.materialdialogs.MaterialDialog

import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.databinding.DialogConfirmClockBinding

import kotlin.jvm.internal.Ref

class ShiftSelectedCallback(
    private val shiftsAdapter: ShiftsAdapter,
    private val confirmClockBinding: DialogConfirmClockBinding,
    private val syncData: Ref.ObjectRef<SyncData>
) : (MaterialDialog) -> Unit {

    /**
     * Without a selected item the label shows "None" and the shift id already in the record is
     * kept.
     */
    override fun invoke(d: MaterialDialog) {
        val selectedShift = shiftsAdapter.selectedItem
        confirmClockBinding.textShift.text = selectedShift?.name
            ?: "None"
        if (selectedShift != null)
            syncData.element = syncData.element.copy(shiftId = selectedShift.id)
        d.dismiss()
    }
}
