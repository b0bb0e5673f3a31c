/*
 * Drives the enrollment, card discharge and leave screens through their views, starting from the
 * dashboard. It uses a simulated fingerprint sensor, simulated NFC cards and a stub server. The
 * private navigation helpers each start an activity from the intent the previous screen launched
 * and run a supervisor or profile login on the way. The tests then tap cards, place fingers and
 * click views, and assert on the latest SweetAlert dialog, the NDEF contents of the cards, and
 * what the stub server recorded. Because the screens work in the background, nearly every step
 * polls with TestApp.waitUntil before it goes on, and each test begins from a logged-in TestApp.
 */
package ke.co.safeguard.biometrics.clocking

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.nfc.NdefRecord
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.morpho.android.usb.SimulatedSensor
import com.morpho.android.usb.USBManager
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.util.Optional
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.clocking.enroll.PhotoIDEnrollActivity
import ke.co.safeguard.biometrics.clocking.enroll.ScanBiometricsActivity
import ke.co.safeguard.biometrics.clocking.enroll.SelectProfileActivity
import ke.co.safeguard.biometrics.clocking.leave.LeaveActivity
import ke.co.safeguard.biometrics.clocking.leave.LeaveModule
import ke.co.safeguard.biometrics.clocking.leave.LeaveRepository
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.http.HttpModule
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.shift.ShiftType
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.server.StubServer
import ke.co.safeguard.stubs.nfc.NfcCards
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog

/** Enrollment, card discharge and leave, as a user runs them from the dashboard's Clocking tile. */
@RunWith(RobolectricTestRunner::class)
class EnrollLeaveJobsTest {
    /**
     * Card serial distinct from TestApp.STAFF_CARD. Enrolling John onto it means changing his
     * profile's serial, so those tests pass through confirmCardChange.
     */
    private val newCard = "04c1c2c3c4c5aa"
    private val today = LocalDate.now()
    /**
     * Null on 1 January, since yesterday would fall in the previous year. Tests then skip it
     * through ?.let or listOfNotNull rather than scroll the leave calendar back a year.
     */
    private val yesterday = today.minusDays(1).takeIf { it.year == today.year }

    /**
     * Every test starts logged in to the site, so the dashboard can download profiles without a
     * site login first.
     */
    @Before
    fun setUp() = TestApp.setUp(loggedIn = true)

    @Test
    fun enrollmentIsSetUpForAStaffProfileAndTheSensor() {
        // Reached through the dashboard, its Clocking tile, the Enroll row and a supervisor login.
        val select = enrollScreen().get()
        // A staff profile built with no staff id, so selecting it is refused with a dialog instead
        // of being shown on the profile button.
        select.onItemClick(Profile(9, type = 1, userType = UserType.STAFF, name = "X", firstName = "X", lastName = "X"), 0)
        assertEquals("Profile doesn't have a Staff ID assigned", dialog().contentText)
        val list = picker(select)
        // Staff only, searchable by name, phone or staff id.
        for ((query, count) in listOf("" to 2, "kamau" to 1, "0711000002" to 1, "stf0" to 2, "alice" to 0)) {
            (list.parent as View).findViewById<EditText>(R.id.search_edit).setText(query)
            // The filter runs after setText, so each query waits for the adapter's count. For
            // example, "" leaves both staff profiles, while "alice" leaves none because only staff
            // are listed.
            TestApp.waitUntil { list.adapter!!.itemCount == count }
        }
        // pick searches until one row remains and clicks it. That row sets the profile button to
        // the holder's full name.
        pick(select, "STF002")
        assertEquals("Mary Achieng", select.findViewById<TextView>(R.id.profileBtn).text)
        select.findViewById<View>(R.id.continueBtn).performClick()
        // Continue with no sensor attached asks for permission instead of starting the scan
        // screen.
        TestApp.waitUntil { "Please give permissions to Biometric" in texts(select.window.decorView) }
        SimulatedSensor.attach(select)
        // The second Continue only works once USBManager reports that the attached sensor has
        // permission.
        TestApp.waitUntil { USBManager.getInstance().isDevicesHasPermission }
        select.findViewById<View>(R.id.continueBtn).performClick()
        // nextStartedActivity takes the intent off the queue, so a later call sees only activities
        // started after it.
        val next = shadowOf(select).nextStartedActivity
        assertEquals(ScanBiometricsActivity::class.java.name, next.component!!.className)
        assertEquals("STF002", next.getParcelableExtra<Profile>("profile")!!.staffId)
        // The supervisor serial from the login inside enrollScreen travels with the profile to the
        // scan screen.
        assertEquals(TestApp.SUPERVISOR, next.getStringExtra("supervisor-serial"))
    }

    @Test
    fun withoutItsProfileTheFingerprintScreenClosesCleanly() {
        // Finished in onCreate, the screen goes straight to onDestroy, as Android runs it.
        val scan = Robolectric.buildActivity(ScanBiometricsActivity::class.java).create()
        // No "profile" extra is given, so create() alone leaves the activity finishing.
        assertTrue(scan.get().isFinishing)
        // Destroying it straight after create must not fail, although resume never ran.
        scan.destroy()
    }

    @Test
    fun aFingerprintIsEnrolledOnANewCard() {
        // With photo = false the fingerprint radio is checked, so the returned intent targets
        // ScanBiometricsActivity.
        val scan = start<ScanBiometricsActivity>(enrollIntent("STF001", photo = false))
        scan.get().binding.nfcLayout.spinnerSelectFinger.setSelection(Finger.LEFT_INDEX.ordinal)
        // The spinner's selection reaches scannedFingerCode asynchronously, and it is read as the
        // finger's enum name.
        TestApp.waitUntil { scan.get().scannedFingerCode == "LEFT_INDEX" }
        SimulatedSensor.placeFinger("john-left-index")
        // Once the finger is read, the screen asks for the card of the profile picked in
        // enrollIntent.
        TestApp.waitUntil { dialog().contentText == "Place John Kamau's card on the NFC reader" }
        NfcCards.tap(scan, newCard)
        confirmCardChange() // John held another card
        // The card now holds the chosen finger code and the template the sensor produced for that
        // finger.
        assertEquals(EnrollmentData("LEFT_INDEX", SimulatedSensor.template("john-left-index")), card(newCard))
        assertEquals(newCard, serverProfile("STF001")["vserial"])
        // One clocking record with type "1" names the new card, and the profile's vserial has
        // moved to it as well.
        assertEnrollment(newCard)
    }

    @Test
    fun aPhotoIsEnrolledWithANewCard() {
        // The new card is pre-written with someone else's fingerprint, so the card-wiping step of
        // photo enrollment can be seen.
        NFCUtils.write(NfcCards.tag(newCard), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template("someone")))
        photoOnCard(enrollIntent("STF001", photo = true), newCard)
        confirmCardChange()
        // After photo enrollment the card keeps one record, and that record is empty.
        assertEquals(NdefRecord.TNF_EMPTY, NfcCards.message(newCard).records.single().tnf)
        assertEquals(newCard, serverProfile("STF001")["vserial"])
        val upload = StubServer.uploads().single()
        assertEquals(listOf("ShiftControl/storeAttendancePicture", "STF001"), listOf(upload["endpoint"], upload["staff_id"]))
        // The uploaded file name begins with the device id followed by "_1_".
        assertTrue((upload["filename"] as String).startsWith("${TestApp.deviceId}_1_"))
        // The enrollment record's imageData is the name the upload was stored under.
        assertEquals(upload["name"], assertEnrollment(newCard)["imageData"])
    }

    @Test
    fun aStaffCardIsDischarged() {
        // John's card carries his enrollment, so tapping it can identify him.
        NFCUtils.write(NfcCards.tag(TestApp.STAFF_CARD), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template("john")))
        val discharge = dischargeScreen()
        // The first tap identifies the holder and asks for confirmation. The second tap, with the
        // same card, confirms it.
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        TestApp.waitUntil { dialog().titleText == "Discharge John Kamau?" }
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        TestApp.waitUntil { dialog().contentText == "Card discharged" }
        // Discharge clears the profile's card serial on the server and leaves the card with one
        // empty record.
        assertNull(serverProfile("STF001")["vserial"])
        assertEquals(NdefRecord.TNF_EMPTY, NfcCards.message(TestApp.STAFF_CARD).records.single().tnf)
        // The card is no one's now, here too.
        later()
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        // With vserial cleared, the same card now matches no profile.
        TestApp.waitUntil { dialog().contentText == "Profile not found" }
    }

    @Test
    fun theYearsLeaveOffAndSickDaysAreCounted() {
        // Days are booked straight through the app's LeaveRepository, so the stub server already
        // holds them when the overview loads.
        book(ShiftType.LEAVE, LocalDate.of(today.year, 1, 5), LocalDate.of(today.year, 1, 6))
        book(ShiftType.OFF, LocalDate.of(today.year, 2, 1))
        // Falls in last year, so the overview counts only the 1 February off day. That gives Leave
        // days (2), Off days (1) and Sick days (0).
        book(ShiftType.OFF, LocalDate.of(today.year - 1, 12, 31))
        // Opens the overview after John logs in with his card and right thumb.
        val overview = leaveOverview()
        TestApp.waitUntil { texts(overview.get().window.decorView).containsAll(listOf("Leave days (2)", "Off days (1)", "Sick days (0)")) }
    }

    @Test
    fun sickDaysAreBookedWithASupervisorsConsent() {
        book(ShiftType.LEAVE, today)
        val overview = leaveOverview()
        // The "Sick days" row opens LeaveActivity. Today shows with the leave-confirmed background
        // there.
        clickText(overview.get(), "Sick days")
        val leave = start<LeaveActivity>(shadowOf(overview.get()).nextStartedActivity)
        TestApp.waitUntil { isBooked(leave, today, R.drawable.leave_confirmed_bg) }
        // Null on the month's last day, so every selected day lies in a month the calendar scrolls
        // to. The days list holds zero to two dates.
        val tomorrow = today.plusDays(1).takeIf { it.month == today.month }
        val days = listOfNotNull(yesterday, tomorrow)
        days.forEach { dayView(leave, it).performClick() }
        leave.get().findViewById<View>(R.id.footerLayout).performClick()
        TestApp.supervisorLogin(leave.get())
        // Waits until the stub server's booking entry under this key holds exactly the clicked
        // days, after the supervisor login sent them.
        TestApp.waitUntil { StubServer.bookings()["STF001/13"] == days.toSet() }
        days.forEach { day -> TestApp.waitUntil { isBooked(leave, day, R.drawable.sick_confirmed_bg) } }
        // The booked days leave the selection, so Request has nothing to send.
        assertTrue(leave.get().selectedDays.isEmpty())
        // An empty selection disables the Request footer.
        assertFalse(leave.get().findViewById<View>(R.id.footerLayout).isEnabled)
    }

    // --- rules and error paths ---

    @Test
    fun offDaysArePickedFromTodayOnAndARefusalIsShown() {
        // The profile is passed directly, so no card and finger login is needed for the OFF
        // calendar.
        val intent = Intent(TestApp.app, LeaveActivity::class.java).putExtra("shift-type", ShiftType.OFF)
            .putExtra("profile", Profile(1, "STF001", type = 1, userType = UserType.STAFF, name = "John Kamau", firstName = "John", lastName = "Kamau"))
        val leave = start<LeaveActivity>(intent)
        // A past day is not selectable for off days, so clicking it changes nothing.
        yesterday?.let { dayView(leave, it).performClick() }
        assertTrue(leave.get().selectedDays.isEmpty())
        assertFalse(leave.get().findViewById<View>(R.id.footerLayout).isEnabled)
        dayView(leave, today).performClick()
        assertEquals(setOf(today), leave.get().selectedDays)
        // An unknown site serial makes the server refuse the request that follows.
        TestApp.prefs.edit().putString("site-serial", "04ffffffffff01").commit()
        leave.get().findViewById<View>(R.id.footerLayout).performClick()
        TestApp.supervisorLogin(leave.get())
        TestApp.waitUntil { dialog().contentText == "Unknown site 04ffffffffff01." }
        // After the refusal the picked day stays selected, so the request can be sent again.
        assertEquals(setOf(today), leave.get().selectedDays)
    }

    @Test
    fun aPhotoOnTheProfilesOwnCardIsEnrolledDirectlyAndARefusalIsShown() {
        val intent = enrollIntent("STF001", photo = true)
        // Changed only after enrollIntent went through the dashboard and logins. Only the photo
        // enrollment that follows uses the unknown site.
        TestApp.prefs.edit().putString("site-serial", "04ffffffffff01").commit()
        // The card is John's own, so no change-of-serial question comes first.
        photoOnCard(intent, TestApp.STAFF_CARD)
        // No question: the refusal of the record comes next.
        TestApp.waitUntil { dialog().contentText == "Unknown site 04ffffffffff01." }
        // The refused enrollment leaves no clocking record on the server.
        assertTrue(StubServer.clockings().isEmpty())
    }

    @Test
    fun aCardIsDischargedOnlyByTheSameCard() {
        // The other card holds Mary's enrollment, so discharging must not touch it.
        NFCUtils.write(NfcCards.tag(newCard), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template("mary")))
        val discharge = dischargeScreen()
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        TestApp.waitUntil { dialog().titleText == "Discharge John Kamau?" }
        // A different card used for confirmation is refused by serial.
        NfcCards.tap(discharge, newCard)
        TestApp.waitUntil { dialog().contentText == "Card $newCard is not held by this user." }
        // John's serial on the server and the other card's data both stay as they were.
        assertEquals(TestApp.STAFF_CARD, serverProfile("STF001")["vserial"])
        assertEquals("RIGHT_THUMB", card(newCard).fingerCode)
    }

    // --- the way in ---

    /** The dashboard (which downloads the profiles), its Clocking tile, the Enroll row, a supervisor login. */
    private fun enrollScreen(): ActivityController<SelectProfileActivity> {
        // Typed as Activity because only the views of the Clocking screen are used.
        val clocking = start<Activity>(fromDashboard("Clocking"))
        clickText(clocking.get(), "Enroll")
        val select = start<SelectProfileActivity>(shadowOf(clocking.get()).nextStartedActivity)
        // The supervisor login is run against the profile selection screen before it is returned.
        TestApp.supervisorLogin(select.get())
        return select
    }

    /** The Discharge button of the enrollment set-up, and a supervisor login. */
    private fun dischargeScreen(): ActivityController<Activity> {
        val select = enrollScreen().get()
        // The Discharge button starts another screen, which again needs a supervisor login.
        select.findViewById<View>(R.id.discharge_btn).performClick()
        val discharge = start<Activity>(shadowOf(select).nextStartedActivity)
        TestApp.supervisorLogin(discharge.get())
        return discharge
    }

    /** The enrollment screen for the staff member found by [query], the sensor attached and permitted. */
    private fun enrollIntent(query: String, photo: Boolean): Intent {
        // The sensor is attached before the screens start, so Continue finds it. The back camera
        // is registered so the photo path has a camera to open.
        SimulatedSensor.attach(TestApp.app)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val select = enrollScreen().get()
        pick(select, query)
        // The radio choice decides which screen Continue starts: photo or fingerprint.
        select.findViewById<RadioButton>(if (photo) R.id.photoID else R.id.fingerprintID).isChecked = true
        select.findViewById<View>(R.id.continueBtn).performClick()
        // The started intent is returned rather than started, so each test builds the screen
        // itself.
        return shadowOf(select).nextStartedActivity
    }

    /** The Leave/Off days row of the Clocking row, after John has shown his card and finger. */
    private fun leaveOverview(): ActivityController<Activity> {
        // Leave screens require John's login, so his card is written and the sensor attached
        // first.
        NFCUtils.write(NfcCards.tag(TestApp.STAFF_CARD), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template("john")))
        SimulatedSensor.attach(TestApp.app)
        val clocking = start<Activity>(fromDashboard("Clocking"))
        clickText(clocking.get(), "Clocking")
        val select = start<Activity>(shadowOf(clocking.get()).nextStartedActivity)
        clickText(select.get(), "Leave/Off days")
        val overview = start<Activity>(shadowOf(select.get()).nextStartedActivity)
        // The overview starts the login for a result as soon as it opens. Here that request is
        // started by hand.
        val request = shadowOf(overview.get()).nextStartedActivityForResult.intent
        val login = start<Activity>(request)
        // Gives the sensor's background set-up a second before the finger is placed.
        settle()
        SimulatedSensor.placeFinger("john")
        NfcCards.tap(login, TestApp.STAFF_CARD)
        TestApp.waitUntil { login.get().isFinishing }
        // Delivers the login's result code and intent back to the overview, as Android would on
        // return.
        shadowOf(overview.get()).receiveResult(request, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
        return overview
    }

    private fun fromDashboard(tile: String): Intent {
        val dashboard = start<DashboardActivity>(Intent(TestApp.app, DashboardActivity::class.java))
        // The dashboard downloads the profiles first. Tiles are clicked only after the "Profiles
        // loaded" dialog shows.
        TestApp.waitUntil { dialog().titleText == "Profiles loaded" }
        clickText(dashboard.get(), tile)
        // The tile may start its screen after the click returns, so the queue is peeked until an
        // intent arrives.
        TestApp.waitUntil { shadowOf(dashboard.get()).peekNextStartedActivity() != null }
        return shadowOf(dashboard.get()).nextStartedActivity
    }


    private fun photoOnCard(intent: Intent, card: String) {
        val photo = start<PhotoIDEnrollActivity>(intent)
        // The photo button leads to the card-scan layout. The tap only counts once that layout is
        // visible.
        photo.get().findViewById<View>(R.id.fabPhoto).performClick()
        TestApp.waitUntil { photo.get().findViewById<View>(R.id.scanCardLayout).visibility == View.VISIBLE }
        NfcCards.tap(photo, card)
    }

    private fun confirmCardChange() {
        TestApp.waitUntil { dialog().contentText == "Update the profile NFC Serial to continue enrollment?" }
        // Confirming moves the profile to the tapped card, and the enrollment then finishes with
        // an "Enrolled" dialog.
        dialog().findViewById<View>(cn.pedant.SweetAlert.R.id.confirm_button).performClick()
        TestApp.waitUntil { dialog().titleText == "Enrolled" }
    }

    private fun picker(select: SelectProfileActivity): RecyclerView {
        select.findViewById<View>(R.id.profileBtn).performClick()
        lateinit var list: RecyclerView
        TestApp.waitUntil {
            // The picker is a DialogFragment tagged "profile-picker". Its dialog and list exist
            // only after the fragment transaction runs, hence the polling.
            val dialog = (select.supportFragmentManager.findFragmentByTag("profile-picker") as? DialogFragment)?.dialog
            dialog?.findViewById<RecyclerView>(R.id.profile_list)?.also { list = it } != null
        }
        return list
    }

    private fun pick(select: SelectProfileActivity, query: String) {
        val list = picker(select)
        // The search box shares a parent with the list inside the picker dialog.
        val search = (list.parent as View).findViewById<EditText>(R.id.search_edit)
        search.setText(query)
        // The app's own profile sync may hand the picker the whole list again meanwhile (that drops
        // the search), so the query is typed again until the list shows its one match.
        TestApp.waitUntil { (list.adapter!!.itemCount == 1 && list.childCount == 1).also { if (!it) search.setText(query) } }
        // The single visible row is clicked, which sets the selected profile on the screen.
        list.getChildAt(0).performClick()
    }

    // --- helpers ---

    private fun book(type: ShiftType, vararg days: LocalDate) = runBlocking {
        // Builds the leave client through the same module providers the app uses. The OkHttp
        // client gets Optional.empty() for its one argument.
        val converter = HttpModule.provideMoshiConverterFactory(HttpModule.provideMoshi())
        val client = LeaveModule.providesLeaveClient(HttpModule.provideOkHttpClient(Optional.empty()), converter)
        // Books all the given days for John under one type, at TestApp's site, with TestApp's
        // supervisor.
        LeaveRepository(TestApp.prefs, client).updateDays("STF001", type, TestApp.SITE, TestApp.SUPERVISOR, hashSetOf(*days))
    }

    private fun dayView(leave: ActivityController<LeaveActivity>, day: LocalDate): View {
        val calendar = leave.get().binding.calendarView
        // The calendar shows one month at a time, so it is scrolled to the day's month first.
        calendar.scrollToMonth(YearMonth.from(day))
        lateinit var view: View
        // The match is exact, so a search for "1" does not stop at "10" or "11".
        TestApp.waitUntil { find(calendar, day.dayOfMonth.toString(), exact = true)?.also { view = it } != null }
        return view
    }

    private fun isBooked(leave: ActivityController<LeaveActivity>, day: LocalDate, drawable: Int) =
        dayView(leave, day).background?.constantState == ContextCompat.getDrawable(TestApp.app, drawable)!!.constantState

    /** What the server was told of the enrollment (one record). */
    private fun assertEnrollment(serial: String): Map<String, Any> {
        // single() fails unless the stub server recorded exactly one clocking.
        val record = StubServer.clockings().single()
        // Every field is compared at once, so a failure shows all the values side by side.
        assertEquals(listOf("STF001", serial, "1", TestApp.SUPERVISOR, TestApp.SITE, TestApp.deviceId),
            listOf("staff_id", "serial", "type", "supervisor_serial", "site_serial", "deviceuid").map { record[it] })
        return record
    }

    /**
     * Fails unless exactly one server profile has the staff id.
     */
    private fun serverProfile(staffId: String) = StubServer.profiles().single { it["vstaff_id"] == staffId }

    /**
     * Reads the card's current NDEF message the way the app reads an NFC intent's messages.
     */
    private fun card(id: String) = NFCUtils.read(arrayOf<Parcelable>(NfcCards.message(id)))

    /**
     * With no SweetAlert dialog shown, a fresh unshown one is returned. waitUntil conditions can
     * then read its texts without a null check.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? SweetAlertDialog ?: SweetAlertDialog(TestApp.app)

    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    /** Lets the sensor's background set-up finish. */
    private fun settle() {
        // This wait is measured in wall-clock time, not looper time, so background threads really
        // get the second.
        val end = System.currentTimeMillis() + 1000
        TestApp.waitUntil { System.currentTimeMillis() > end }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> start(intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()

    private fun clickText(activity: Activity, text: String) {
        val content = activity.findViewById<View>(android.R.id.content)
        TestApp.waitUntil { find(content, text) != null }
        var view: View = find(content, text)!!
        // The found view is often a label inside a row, so the search climbs to the first
        // clickable ancestor. It fails if it reaches the root without finding one.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first search for the first TextView whose text starts with the given text, or equals
     * it when exact is set.
     */
    private fun find(view: View, text: String, exact: Boolean = false): View? = when (view) {
        is TextView -> view.takeIf { if (exact) it.text.toString() == text else it.text.startsWith(text) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text, exact) }
        else -> null
    }

    /**
     * Collects the texts of all TextViews under the view, in tree order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
