/*
 * Exposes the current site's shifts to the UI as a Resource that moves from loading to success or
 * error. The MediatorLiveData is built lazily, so the first getShifts call starts loadShifts. The
 * repository's LiveData is then attached as a source, and every later database emission is
 * republished as success.
 */
package ke.co.safeguard.biometrics.common.shift

import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShiftViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val repository: ShiftRepository
) : ViewModel(), LifecycleObserver {
    private val shifts by lazy {
        MediatorLiveData<Resource<List<Shift>>>().also {
            loadShifts()
        }
    }

    fun getShifts(): LiveData<Resource<List<Shift>>> = shifts

    private fun loadShifts(): Job = viewModelScope.launch(Dispatchers.IO) {
        // LiveData values may only be set on the main thread, so each write switches from the IO
        // coroutine to Main.
        withContext(Dispatchers.Main) {
            shifts.value = Resource.loading()
        }
        try {
            val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""

            repository.listAll(siteSerial).also {
                withContext(Dispatchers.Main) {
                    // addSource also has to run on the main thread, and each emitted list replaces
                    // the previous value.
                    shifts.addSource(it) { all ->
                        shifts.value = Resource.success(all)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception from the repository, such as a ServiceException for a failed response,
            // ends in an error and attaches no source.
            withContext(Dispatchers.Main) {
                shifts.value = Resource.error(ex)
            }
        }
    }
}
