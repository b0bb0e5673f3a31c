/*
 * Fills in what LeaveClient needs for each call: it reads the instance name from
 * SharedPreferences, takes the path and shift id from ShiftType and formats dates with
 * LEAVE_DAY_DATE_FORMATTER. Any reply whose status is not "success" becomes a ServiceException
 * carrying the joined error text.
 */
package ke.co.safeguard.biometrics.clocking.leave

import android.content.SharedPreferences
import java.time.LocalDate
import javax.inject.Inject
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.shift.ShiftType
import ke.co.safeguard.biometrics.utils.toErrorString

class LeaveRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val leaveClient: LeaveClient
) {

    suspend fun updateDays(
        staffId: String,
        shiftType: ShiftType,
        siteSerial: String,
        supervisorSerial: String,
        selectedDays: HashSet<LocalDate>
    ) {
        // An empty set throws before any request is made. Otherwise the bounds are the earliest
        // and latest days, so days 5, 2 and 9 of a month send day 2 as the start and day 9 as the
        // end.
        val daysBounds = getDaysBounds(selectedDays) ?: throw ServiceException("Empty selected days")
        // The list follows HashSet iteration order, so the days are not sorted.
        val days = selectedDays.map { LEAVE_DAY_DATE_FORMATTER.format(it) }
        // If no instance name is stored, an empty string goes into the path.
        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""

        val serviceResponse = leaveClient.addDays(
            instanceName = instanceName,
            updatePath = shiftType.updatePath,
            staffId = staffId,
            siteSerial = siteSerial,
            shiftId = shiftType.id,
            supervisorSerial = supervisorSerial,
            startDate = LEAVE_DAY_DATE_FORMATTER.format(daysBounds.first),
            endDate = LEAVE_DAY_DATE_FORMATTER.format(daysBounds.second),
            days = days
        )

        // Any status other than exactly "success" fails the update, even if the request itself
        // went through.
        if (serviceResponse.status != "success")
            throw ServiceException(serviceResponse.errors.toErrorString())
    }

    suspend fun fetchDays(
        staffId: String,
        shiftType: ShiftType,
        siteSerial: String,
        startDate: LocalDate,
        endDate: LocalDate,
    ): HashSet<LocalDate> {
        val instanceName = sharedPreferences.getString("instance-name", "") ?: ""
        val serviceResponse = leaveClient.getDays(
            instanceName = instanceName,
            fetchPath = shiftType.fetchPath,
            staffId = staffId,
            shiftId = shiftType.id,
            siteSerial = siteSerial,
            startDate = LEAVE_DAY_DATE_FORMATTER.format(startDate),
            endDate = LEAVE_DAY_DATE_FORMATTER.format(endDate)
        )
        if (serviceResponse.status != "success")
            throw ServiceException(serviceResponse.errors.toErrorString())
        // A null data field gives an empty set, and repeated dates collapse into one.
        return serviceResponse.data?.toHashSet() ?: hashSetOf()
    }
}
