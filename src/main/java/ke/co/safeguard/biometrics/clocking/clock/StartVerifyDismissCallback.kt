package ke.co.safeguard.biometrics.clocking.clock

import androidx.lifecycle.LiveData

import com.afollestad.materialdialogs.MaterialDialog

import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.shift.Shift

class StartVerifyDismissCallback(
    private val shiftsLiveData: LiveData<Resource<List<Shift>>>,
    private val activity: ClockActivity
) : (MaterialDialog) -> Unit {

    /**
     * Stops the shift list from updating the activity after the dialog closes.
     */
    override fun invoke(d: MaterialDialog) {
        shiftsLiveData.removeObservers(activity)
    }

}
