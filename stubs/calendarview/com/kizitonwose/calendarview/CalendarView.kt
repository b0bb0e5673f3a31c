// Stand-in for the kizitonwose CalendarView 1.x API (not served): the scrolling month calendar of
// LeaveActivity's layout, a frame around the served 2.x CalendarView (which reads the same cv_* attributes).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.kizitonwose.calendar.view.MonthDayBinder
import com.kizitonwose.calendar.view.R
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

/**
 * Unlike the 1.x library, whose CalendarView is itself a RecyclerView, this stub is a FrameLayout
 * around a 2.x CalendarView. Only the members below and the five cv_* attributes read in init take
 * effect, and there is no month footer binder, although a footer resource is read.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val calendar = com.kizitonwose.calendar.view.CalendarView(context)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CalendarView, defStyleAttr, 0).apply {
            if (hasValue(R.styleable.CalendarView_cv_dayViewResource))
                calendar.dayViewResource = getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0)
            if (hasValue(R.styleable.CalendarView_cv_monthHeaderResource))
                calendar.monthHeaderResource = getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0)
            if (hasValue(R.styleable.CalendarView_cv_monthFooterResource))
                calendar.monthFooterResource = getResourceId(R.styleable.CalendarView_cv_monthFooterResource, 0)
            calendar.orientation = getInt(R.styleable.CalendarView_cv_orientation, calendar.orientation)
            calendar.scrollPaged = getBoolean(R.styleable.CalendarView_cv_scrollPaged, calendar.scrollPaged)
            recycle()
        }
        addView(calendar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            val binder = value as DayBinder<ViewContainer>?
            calendar.dayBinder = binder?.let {
                object : MonthDayBinder<ViewContainer> {
                    override fun create(view: View) = it.create(view)
                    override fun bind(container: ViewContainer, data: com.kizitonwose.calendar.core.CalendarDay) =
                        it.bind(container, CalendarDay(data))
                }
            }
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            @Suppress("UNCHECKED_CAST")
            val binder = value as MonthHeaderFooterBinder<ViewContainer>?
            calendar.monthHeaderBinder = binder?.let {
                object : com.kizitonwose.calendar.view.MonthHeaderFooterBinder<ViewContainer> {
                    override fun create(view: View) = it.create(view)
                    override fun bind(container: ViewContainer, data: com.kizitonwose.calendar.core.CalendarMonth) =
                        it.bind(container, CalendarMonth(data.yearMonth))
                }
            }
        }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) =
        calendar.setup(startMonth, endMonth, firstDayOfWeek)

    fun scrollToMonth(month: YearMonth) = calendar.scrollToMonth(month)

    fun notifyCalendarChanged() = calendar.notifyCalendarChanged()
}
