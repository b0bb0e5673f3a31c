// Stand-in for the kizitonwose CalendarView 1.x API (not served): the binders and view container
// that LeaveActivity implements; CalendarView hands them on to the served 2.x library.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth

open class ViewContainer(view: View) : com.kizitonwose.calendar.view.ViewContainer(view)

interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}

interface MonthHeaderFooterBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, month: CalendarMonth)
}
