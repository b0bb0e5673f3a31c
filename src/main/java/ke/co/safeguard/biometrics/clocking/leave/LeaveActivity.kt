/*
 * Shows a calendar for one staff member's current year, where days already booked as leave, off or
 * sick are coloured and other days can be tapped to build a selection for the shift type passed in
 * the intent. onCreate reads the profile and shift type, observes three view-model streams that
 * each replace one booked-day set and redraw the calendar, and installs header and day binders
 * that read those sets together with selectedDays. Tapping the footer opens supervisor login, and
 * an OK result with a serial makes startRequest submit a copy of the selection through the view
 * model. Every change to the shared sets is followed by notifyCalendarChanged so the day binder
 * repaints from them.
 */
package ke.co.safeguard.biometrics.clocking.leave

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.http.Resource
import ke.co.safeguard.biometrics.common.http.ServiceException
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.shift.ShiftType
import ke.co.safeguard.biometrics.databinding.ActivityLeaveBinding
import ke.co.safeguard.biometrics.databinding.CalendarDayBinding
import ke.co.safeguard.biometrics.databinding.CalendarHeaderBinding
import ke.co.safeguard.biometrics.utils.autoDismiss
import ke.co.safeguard.biometrics.utils.setTextColorResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import android.content.SharedPreferences

/**
 * Hilt injects the annotated fields during super.onCreate, so sharedPreferences is only usable
 * after that call.
 */
@AndroidEntryPoint
class LeaveActivity : Hilt_LeaveActivity() {
    /**
     * PROFILE and SHIFT_TYPE are the intent extra keys read in onCreate.
     */
    companion object {
        const val PROFILE = "profile"
        const val SHIFT_TYPE = "shift-type"
        /**
         * Matched in onActivityResult to pick out results of the supervisor login started from the
         * footer.
         */
        const val SUPERVISOR_LOGIN_REQUEST_CODE = 2
    }

    /**
     * The view model is scoped to this activity and outlives configuration changes.
     */
    private val viewModel: LeaveViewModel by viewModels()

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var profile: Profile
    lateinit var shiftType: ShiftType
    lateinit var binding: ActivityLeaveBinding

    /**
     * Taken once when the activity is built, so every past-or-today check in the binder and click
     * handler uses this date until the activity is recreated.
     */
    val today = LocalDate.now()
    /**
     * Tapped dates not yet submitted; the day binder, the click handler and startRequest all read
     * or change this set.
     */
    val selectedDays = HashSet<LocalDate>()
    /**
     * The three booked-day sets start empty and are replaced as a whole by their observers, never
     * mutated in place.
     */
    private var leaveDays = HashSet<LocalDate>()
    private var offDays = HashSet<LocalDate>()
    private var sickDays = HashSet<LocalDate>()

    override fun getLayout(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing profile ends the activity; finish() returns Unit, so return finish() also
        // leaves onCreate.
        profile = intent.getParcelableExtra(PROFILE) ?: return finish()

        "profile: ${profile.id} (${profile.staffId})- ${profile.name}".also(Timber::w)
        // A profile with no staff ID is told it cannot book, and the activity is asked to finish.
        if (profile.staffId == null) {
            Toast.makeText(
                this,
                "Only staff can view and book leave/sick days",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }

        // as? gives null for a missing extra or one that is not a ShiftType, and either case ends
        // the activity.
        shiftType = intent.getSerializableExtra(SHIFT_TYPE) as? ShiftType ?: return finish()
        // getLayout reads binding.root, so it can only be used after this assignment.
        binding = ActivityLeaveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = shiftType.title()
        // The intent gets a "staff-id" extra and is set back as the activity's intent, so later
        // getIntent() readers see the staff ID.
        intent.apply {
            putExtra("staff-id", profile.staffId)
            setIntent(this)
        }

        // LOADING only logs; ERROR toasts the ServiceException message or a generic text; SUCCESS
        // swaps in the new set, with null data becoming empty, then redraws so the binder rereads
        // it.
        viewModel.getLeaveDays(ShiftType.LEAVE).observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> Timber.d("Loading leave days")
                Resource.Status.ERROR -> {
                    Timber.e(result.exception, "Error loading leave days")
                    val message =
                        if (result.exception is ServiceException) result.exception.message
                        else "Failed to load leave days"
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("Loaded leave days")
                    leaveDays = result.data ?: HashSet()
                    binding.calendarView.notifyCalendarChanged()
                }

                else -> {}
            }
        }

        // Same handling as the leave stream, filling offDays.
        viewModel.getLeaveDays(ShiftType.OFF).observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> Timber.d("Loading off days")
                Resource.Status.ERROR -> {
                    Timber.e(result.exception, "Error loading off days")
                    val message =
                        if (result.exception is ServiceException) result.exception.message
                        else "Failed to load off days"
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("Loaded off days")
                    offDays = result.data ?: HashSet()
                    binding.calendarView.notifyCalendarChanged()
                }

                else -> {}
            }
        }

        // Same handling again, filling sickDays.
        viewModel.getLeaveDays(ShiftType.SICK).observe(this) { result ->
            when (result.status) {
                Resource.Status.LOADING -> Timber.d("Loading sick days")
                Resource.Status.ERROR -> {
                    Timber.e(result.exception, "Error loading sick days")
                    val message =
                        if (result.exception is ServiceException) result.exception.message
                        else "Failed to load sick days"
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }

                Resource.Status.SUCCESS -> {
                    Timber.d("Loaded sick days")
                    sickDays = result.data ?: HashSet()
                    binding.calendarView.notifyCalendarChanged()
                }

                else -> {}
            }
        }

        binding.profileTextView.text = "${profile.name} - ${profile.id}"
        binding.footerLayout.setOnClickListener { }

        // The same weekday order labels the legend and gives the calendar its first day of week,
        // so the headings line up with the day columns.
        val daysOfWeek = daysOfWeekFromLocale()
        // Each legend child must be a TextView and there must be no more children than weekdays,
        // or the cast or the index fails.
        binding.legendLayout.root.children.forEachIndexed { index, view ->
            (view as TextView).apply {
                text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.ENGLISH)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColorResource(R.color.grey)
            }
        }

        val currentYear = Year.now().value
        val currentMonth = YearMonth.now()

        // Only January to December of the current year can be shown, so dates in other years can
        // never be selected.
        val firstMonth = YearMonth.of(currentYear, 1)
        val lastMonth = YearMonth.of(currentYear, 12)
        binding.calendarView.setup(firstMonth, lastMonth, daysOfWeek.first())
        binding.calendarView.scrollToMonth(currentMonth)

        binding.calendarView.monthHeaderBinder =
            object : MonthHeaderFooterBinder<MonthViewContainer> {
                override fun create(v: View) = MonthViewContainer(v)

                override fun bind(c: MonthViewContainer, data: CalendarMonth) {
                    // Turns the enum name into title case, e.g. "MARCH" becomes "March" before the
                    // year is appended.
                    fun capitalized(month: String): String = month.lowercase()
                        .replaceFirstChar { it.uppercase() }
                    c.binding.calendarHeaderText.text =
                        "${capitalized(data.yearMonth.month.name)} ${data.year}"
                }
            }

        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View): DayViewContainer = DayViewContainer(view)

            // Containers are reused while scrolling, so text and background are cleared first to
            // drop the previous day's look.
            override fun bind(container: DayViewContainer, data: CalendarDay) {
                container.day = data
                val textView = container.binding.root

                textView.text = null
                textView.background = null

                // Days belonging to the neighbouring months stay blank.
                if (data.owner == DayOwner.THIS_MONTH) {
                    textView.text = data.day.toString()

                    // The first matching branch wins: a date that is both booked as leave and
                    // selected shows as leave, and booked days hide any selection.
                    when {
                        leaveDays.contains(data.date) -> {
                            textView.setTextColor(Color.WHITE)
                            textView.setBackgroundResource(R.drawable.leave_confirmed_bg)
                        }

                        offDays.contains(data.date) -> {
                            textView.setTextColor(Color.WHITE)
                            textView.setBackgroundResource(R.drawable.off_confirmed_bg)
                        }

                        sickDays.contains(data.date) -> {
                            textView.setTextColor(Color.WHITE)
                            textView.setBackgroundResource(R.drawable.sick_confirmed_bg)
                        }

                        selectedDays.contains(data.date) -> {
                            // A selected past date under a non-sick type gets only the grey past
                            // colour with no selection background.
                            if (data.date.isBefore(today) && shiftType != ShiftType.SICK)
                                textView.setTextColorResource(R.color.grey_past)
                            else {
                                // Today keeps light grey text on the selection background so it
                                // stays distinguishable from other selected days.
                                textView.setTextColor(if (data.date == today) Color.LTGRAY else Color.WHITE)
                                textView.setBackgroundResource(R.drawable.leave_selected_bg)
                            }
                        }

                        data.date.isBefore(today) -> {
                            textView.setTextColorResource(R.color.grey_past)
                        }

                        data.date == today -> {
                            textView.setTextColorResource(R.color.grey)
                            textView.setBackgroundResource(R.drawable.calendar_today_bg)
                        }

                        else -> {
                            textView.setTextColorResource(R.color.grey)
                        }
                    }
                }
            }
        }

        // The footer starts disabled because the selection is empty at this point.
        binding.footerLayout.isEnabled = selectedDays.isNotEmpty()
        // Replaces the empty listener set earlier; the login result comes back through
        // onActivityResult.
        binding.footerLayout.setOnClickListener {
            val intent = Intent(this, SupervisorLoginActivity::class.java)
            startActivityForResult(intent, SUPERVISOR_LOGIN_REQUEST_CODE)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == SUPERVISOR_LOGIN_REQUEST_CODE) {
            val serial = data?.getStringExtra("supervisor-serial")
            if (resultCode == Activity.RESULT_OK && !serial.isNullOrEmpty())
                startRequest(selectedDays, serial)
        } else
            super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The parameter shadows the field, and the only caller passes the field itself, so the
     * removeAll below changes the activity's own selection.
     */
    private fun startRequest(selectedDays: HashSet<LocalDate>, supervisorSerial: String) {
        // The progress dialog is held so the finally block can close it whatever the outcome.
        val dialog = createDialog(SweetAlertDialog.PROGRESS_TYPE, "Loading... Please wait").apply {
            show()
        }
        // The request runs on the IO dispatcher; dialogs are touched only inside withContext on
        // Main.
        // The request gets its own copy, as taps on the calendar change the selection meanwhile.
        val requestedDays = HashSet(selectedDays)
        // lifecycleScope ties the request to the activity, so it is cancelled if the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                viewModel.addLeaveDays(shiftType, requestedDays, supervisorSerial)
                Timber.d("Requested ${shiftType.title()}")
                // The requested days leave the selection only after addLeaveDays returns, so a
                // failed request keeps the chosen days for a retry.
                withContext(Dispatchers.Main) {
                    // Only the submitted days are removed: with {3, 4} sent and 5 tapped
                    // meanwhile, {5} remains and the footer stays enabled.
                    selectedDays.removeAll(requestedDays)
                    binding.footerLayout.isEnabled = selectedDays.isNotEmpty()
                    binding.calendarView.notifyCalendarChanged()
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to request ${shiftType.title()}")
                // Only ServiceException messages reach the user; other failures show a generic
                // text.
                val message = if (e is ServiceException) e.message else "Request failed"
                withContext(Dispatchers.Main) {
                    // The error dialog closes itself after three seconds, as it has no confirm
                    // button.
                    createDialog(SweetAlertDialog.ERROR_TYPE, "Error", message)
                        .hideConfirmButton()
                        .autoDismiss(3, TimeUnit.SECONDS, lifecycleScope)
                        .show()
                }
            } finally {
                // Runs after success or failure, so the progress dialog never stays open.
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Binds the month header layout for the header binder.
     */
    inner class MonthViewContainer(view: View) : ViewContainer(view) {
        val binding: CalendarHeaderBinding = CalendarHeaderBinding.bind(view)
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * Set by the day binder on every bind, so a click always refers to the day currently
         * shown.
         */
        lateinit var day: CalendarDay
        val binding: CalendarDayBinding = CalendarDayBinding.bind(view)

        init {
            view.setOnClickListener {
                // Days already booked in any of the three sets ignore taps.
                if (leaveDays.contains(day.date) || offDays.contains(day.date) || sickDays.contains(
                        day.date
                    )
                )
                    return@setOnClickListener

                // Sick days may be picked in the past; other types only from today on
                val selectable =
                    shiftType == ShiftType.SICK || day.date == today || day.date.isAfter(today)

                // Taps on days from neighbouring months or on days that may not be picked are
                // ignored.
                if (day.owner != DayOwner.THIS_MONTH || !selectable)
                    return@setOnClickListener

                // A tap toggles the date: a second tap on the same day removes it again.
                if (selectedDays.contains(day.date))
                    selectedDays.remove(day.date)
                else
                    selectedDays.add(day.date)

                // The footer is enabled exactly while something is selected, and the redraw shows
                // the new selection.
                this@LeaveActivity.binding.footerLayout.isEnabled = selectedDays.isNotEmpty()
                this@LeaveActivity.binding.calendarView.notifyCalendarChanged()
            }
        }
    }
}
