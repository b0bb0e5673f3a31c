/*
 * Keeps one staff member's leave, off and sick days for the current calendar year as observable
 * state for a screen. Each shift type has its own LiveData, created on first access. Creating it
 * starts a background fetch that publishes loading and then success or error. addLeaveDays saves
 * new days through the repository, then merges them into that type's cached set on the main
 * thread.
 */
package ke.co.safeguard.biometrics.clocking.leave

import android.content.SharedPreferences
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.shift.ShiftType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LeaveViewModel @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val leaveRepository: LeaveRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel(), LifecycleObserver {

    companion object {
        const val STAFF_ID = "staff-id"
    }

    /**
     * Captured once at construction, so the fetched year stays fixed for the life of this
     * ViewModel.
     */
    private val today: LocalDate = LocalDate.now()

    /**
     * A missing id becomes an empty string and is passed to the repository as is.
     */
    private val staffId: String = savedStateHandle.get<String>(STAFF_ID) ?: ""

    init {
        Timber.d("staff id: $staffId")
    }

    // Each list starts loading the first time it is accessed.
    private val leaveDays: MutableLiveData<Resource<HashSet<LocalDate>>> by lazy {
        MutableLiveData<Resource<HashSet<LocalDate>>>()
            .also { loadLeaveDays(ShiftType.LEAVE) }
    }

    private val offDays: MutableLiveData<Resource<HashSet<LocalDate>>> by lazy {
        MutableLiveData<Resource<HashSet<LocalDate>>>()
            .also { loadLeaveDays(ShiftType.OFF) }
    }

    private val sickDays: MutableLiveData<Resource<HashSet<LocalDate>>> by lazy {
        MutableLiveData<Resource<HashSet<LocalDate>>>()
            .also { loadLeaveDays(ShiftType.SICK) }
    }

    /**
     * Reading a property here runs its lazy initializer, so the first lookup for a type starts its
     * load.
     */
    private fun getMutableLeaveDays(shiftType: ShiftType): MutableLiveData<Resource<HashSet<LocalDate>>> = when (shiftType) {
        ShiftType.LEAVE -> leaveDays
        ShiftType.OFF -> offDays
        ShiftType.SICK -> sickDays
    }

    fun getLeaveDays(shiftType: ShiftType): LiveData<Resource<HashSet<LocalDate>>> = getMutableLeaveDays(shiftType)

    private fun loadLeaveDays(shiftType: ShiftType): Job = viewModelScope.launch(Dispatchers.IO) {
        val data = getMutableLeaveDays(shiftType)

        // LiveData.value may only be set on the main thread, so each publish switches from the IO
        // dispatcher.
        withContext(Dispatchers.Main) {
            data.value = Resource.loading()
        }

        try {
            val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
            // The range spans the whole year of today, from January 1 to December 31.
            val start = LocalDate.of(today.year, 1, 1)
            val end = LocalDate.of(today.year, 12, 31)
            val days: HashSet<LocalDate> = leaveRepository.fetchDays(
                staffId,
                shiftType,
                siteSerial,
                start,
                end
            )
            withContext(Dispatchers.Main) {
                data.value = Resource.success(days)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                data.value = Resource.error(e)
            }
        }
    }

    /**
     * If updateDays throws, the exception reaches the caller and the cached set is not changed.
     */
    suspend fun addLeaveDays(shiftType: ShiftType, selectedDays: HashSet<LocalDate>, supervisorSerial: String) {
        val siteSerial = sharedPreferences.getString("site-serial", "") ?: ""
        leaveRepository.updateDays(
            staffId,
            shiftType,
            siteSerial,
            supervisorSerial,
            selectedDays
        )
        withContext(Dispatchers.Main) {
            getMutableLeaveDays(shiftType).apply {
                // With nothing loaded yet this starts from an empty set; otherwise it adds to the
                // existing set in place and sets it again so observers are notified.
                val days = this.value?.data ?: hashSetOf()
                days.addAll(selectedDays)

                this.value = Resource.success(days)
            }
        }
    }
}
