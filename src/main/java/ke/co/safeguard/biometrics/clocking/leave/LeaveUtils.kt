/*
 * Date helpers for the leave screens: a day-month-year formatter for request fields, expansion of
 * a range into single days, the bounds of a chosen set, weekdays ordered for the default locale,
 * and display titles for each ShiftType.
 */
package ke.co.safeguard.biometrics.clocking.leave

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.Locale
import ke.co.safeguard.biometrics.common.shift.ShiftType

val LEAVE_DAY_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd-MM-yyyy")

fun getSelectedDays(startDate: LocalDate, endDate: LocalDate): MutableList<LocalDate> {
    val days = mutableListOf<LocalDate>()
    // Both ends are included, so a start and end two days apart give three dates. If the end is
    // before the start, the count is negative, the loop does not run and the list is empty.
    val daysBetween = ChronoUnit.DAYS.between(startDate, endDate)
    for (day in 0..daysBetween) {
        val nextDay = startDate.plusDays(day)
        days.add(nextDay)
    }
    return days
}

fun getDaysBounds(days: HashSet<LocalDate>): Pair<LocalDate, LocalDate>? {
    return when {
        days.size <= 0 -> {
            null
        }
        days.size == 1 -> {
            //If only one day is selected, then bounds are the same day
            Pair(days.first(), days.last())
        }
        else -> {
            // The set has no order, so it is sorted ascending and the first and last elements are
            // taken.
            val list = days.toList()
            val sorted = list.sorted()
            val start = sorted[0]
            val end = sorted[sorted.size - 1]
            return Pair(start, end)
        }
    }
}

fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    val daysOfWeek = DayOfWeek.values()
    // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
    // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
    if (firstDayOfWeek != DayOfWeek.MONDAY) {
        // For example, with Sunday first (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY through
        // SATURDAY, so Sunday ends up at index 0.
        val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
        val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
        return rhs + lhs
    }
    return daysOfWeek
}

fun ShiftType.title(): String {
    // The when has no else branch, so it compiles only while these three constants cover every
    // ShiftType.
    return when (this) {
        ShiftType.LEAVE -> "Leave days"
        ShiftType.OFF -> "Off days"
        ShiftType.SICK -> "Sick days"
    }
}
