// Stand-in for the kizitonwose CalendarView 1.x API (not served): the day and month that
// LeaveActivity's binders read, made from the served 2.x library's.
package com.kizitonwose.calendarview.model

import com.kizitonwose.calendar.core.DayPosition
import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth

    internal constructor(day: com.kizitonwose.calendar.core.CalendarDay) : this(
        day.date,
        when (day.position) {
            DayPosition.InDate -> DayOwner.PREVIOUS_MONTH
            DayPosition.MonthDate -> DayOwner.THIS_MONTH
            DayPosition.OutDate -> DayOwner.NEXT_MONTH
        }
    )
}

/**
 * Unlike 1.x, this month holds no weeks of days.
 */
data class CalendarMonth(val yearMonth: YearMonth) {
    val year: Int get() = yearMonth.year
}
