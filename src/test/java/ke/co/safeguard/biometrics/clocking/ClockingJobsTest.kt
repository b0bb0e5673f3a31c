/*
 * Drives the clocking screens end to end under Robolectric, using StubServer, simulated NFC cards
 * and a simulated fingerprint sensor. Each test checks both the SyncData rows stored locally and
 * what the server received. setUp logs the site in and plants a Timber tree that records messages.
 * A lazily created ClockActivity serves as the source of the DAO and profile repository. stored()
 * reads a LiveData of all rows that is kept observed. The helpers force-lay-out lists before
 * tapping, wait for the next started intent, dialog title or confirm instruction, and run a worker
 * until it reaches a final state.
 */
package ke.co.safeguard.biometrics.clocking

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.andremion.counterfab.CounterFab
import com.morpho.android.usb.SimulatedSensor
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.clocking.clock.ClockActivity
import ke.co.safeguard.biometrics.clocking.clock.ClockType
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity
import ke.co.safeguard.biometrics.clocking.clock.SelectClockingActivity
import ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker
import ke.co.safeguard.biometrics.clocking.leave.SelectLeaveActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.fingerprint.Finger
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.server.StubServer
import ke.co.safeguard.stubs.nfc.NfcCards
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

/** The clocking jobs as a guard runs them: the hub, a clocking, the pending list, the workers. */
@RunWith(RobolectricTestRunner::class)
class ClockingJobsTest {
    /**
     * Synchronized because Timber can log from background threads while the test thread scans the
     * list inside waitUntil.
     */
    private val logs = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Keeps only the message text; clockScreen waits for the sensor-ready message here.
     */
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logs += message }
    }

    /** A screen injected from the app's graph, closed at once (its sensor link gone): its store and repositories serve the test. */
    private val graph by lazy { Robolectric.buildActivity(ClockActivity::class.java).create().destroy().get() }
    /**
     * The empty forever observer keeps the LiveData active. Room LiveData queries only while
     * observed, so value would otherwise stay null.
     */
    private val all by lazy { graph.syncDataDao.listAll().also { it.observeForever {} } }
    private fun stored(): List<SyncData> {
        // The first load leaves value null until the query returns. Later reads can lag a fresh
        // write, so callers wrap their checks in waitUntil.
        TestApp.waitUntil { all.value != null }
        return all.value!!
    }

    @Before
    fun setUp() {
        // loggedIn writes the instance name, site serial, device id and site name, so screens
        // start as if the site were already set up.
        TestApp.setUp(loggedIn = true)
        Timber.plant(tree)
    }

    @After
    fun tearDown() = Timber.uproot(tree)

    /**
     * Defaults to an unsynced IN clocking for STF001 on the staff card with shift "1". For
     * example, hoursAgo = 3 stamps clockTime three hours before now.
     */
    private fun clocking(staff: String = "STF001", type: ClockType = ClockType.IN, hoursAgo: Long = 1) = SyncData(
        staffId = staff, serial = TestApp.STAFF_CARD, deviceId = TestApp.deviceId, supervisorSerial = "",
        siteSerial = TestApp.SITE, shiftId = "1", type = type.code, direction = "ENTRY",
        clockTime = LocalDateTime.now().minusHours(hoursAgo)
    )

    /**
     * runBlocking makes the insert finish before the test goes on.
     */
    private fun store(vararg rows: SyncData) = runBlocking { graph.syncDataDao.insert(arrayOf(*rows)) }

    private fun tap(list: RecyclerView, position: Int) {
        // RecyclerView creates view holders only on layout. A width of 1000 exact and a height
        // spec of 0 (unspecified) let it size to its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1000, list.measuredHeight)
        // Returns null for a row that was not laid out, and the !! then fails the test.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun opened(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the queue, so each call consumes exactly one
        // started activity, in order.
        TestApp.waitUntil { shadowOf(TestApp.app).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun sweet(title: String): SweetAlertDialog {
        // Matching on the title lets the test skip earlier dialogs that are still the latest for a
        // moment.
        TestApp.waitUntil { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == title }
        return ShadowDialog.getLatestDialog() as SweetAlertDialog
    }

    /** The confirm dialog, once its instruction reads [state]. */
    private fun confirm(state: String): MaterialDialog {
        TestApp.waitUntil {
            ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().lastOrNull()
                ?.findViewById<TextView>(R.id.textInstruction)?.text == state
        }
        return ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().last()
    }

    /** The site's profiles downloaded, a staff card holding [finger], the sensor holding [placed]. */
    private fun clockScreen(type: ClockType, finger: String = "john", placed: String = finger): ActivityController<ClockActivity> {
        // Profiles and the card's enrollment are in place before setup(), so the first tap finds
        // them.
        runBlocking { graph.profileRepository.loadAll() }
        // The card always holds finger's right-thumb template. Passing a different placed value
        // makes the sensor reading mismatch the card.
        NFCUtils.write(NfcCards.tag(TestApp.STAFF_CARD), EnrollmentData(Finger.RIGHT_THUMB.name, SimulatedSensor.template(finger)))
        SimulatedSensor.attach(TestApp.app)
        SimulatedSensor.placeFinger(placed)
        val intent = Intent(TestApp.app, ClockActivity::class.java).putExtra("clock_type_code", type.code)
        val controller = Robolectric.buildActivity(ClockActivity::class.java, intent).setup()
        // The sensor becomes ready asynchronously. Taps made before this message could reach a
        // screen that cannot verify yet.
        TestApp.waitUntil { "Fingerprint device is ready" in logs }
        return controller
    }

    @Test
    fun clockingTileOpensTheHubWhoseRowsOpenEachClockTypeTheLeaveScreensAndTheUnsyncedList() {
        // Two unsynced rows and one synced row, so each counter must settle at 2.
        store(clocking(), clocking(staff = "STF002"), clocking().copy(isSynced = true))
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        sweet("Profiles loaded")
        // Drops intents started during the dashboard's load, so opened() returns the one from the
        // tile tap.
        shadowOf(TestApp.app).clearNextStartedActivities()
        tap(dashboard.findViewById(R.id.actions_list), 0)
        val hub = Robolectric.buildActivity(ClockingActivity::class.java, opened()).setup().get()
        TestApp.waitUntil { hub.findViewById<CounterFab>(R.id.fab).count == 2 }
        hub.findViewById<View>(R.id.fab).performClick()
        assertEquals(PendingSyncDataActivity::class.java.name, opened().component!!.className)

        tap(hub.findViewById(R.id.actions_list), 0)
        val select = Robolectric.buildActivity(SelectClockingActivity::class.java, opened()).setup().get()
        // Taps the five rows in order. The first four open ClockActivity with a clock type code,
        // and the fifth opens SelectLeaveActivity with none.
        val rows = (0..4).map { tap(select.findViewById(R.id.actions_list), it); opened() }
        assertEquals(listOf("0", "2", "3", "1", null), rows.map { it.getStringExtra("clock_type_code") })
        assertEquals(
            List(4) { ClockActivity::class.java.name } + SelectLeaveActivity::class.java.name,
            rows.map { it.component!!.className }
        )
        TestApp.waitUntil { select.findViewById<CounterFab>(R.id.fab).count == 2 }
    }

    @Test
    fun aStaffCardVerifiedOnTheSensorIsClockedStoredAndSentToTheServer() {
        val screen = clockScreen(ClockType.OUT)
        NfcCards.tap(screen, TestApp.STAFF_CARD)
        confirm("Verified").getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("John Kamau clocked EXIT", sweet("Clocked EXIT").contentText)
        // Waits on both sides: the server has the clocking, and the single stored row is marked
        // synced.
        TestApp.waitUntil { StubServer.clockings().size == 1 && stored().singleOrNull()?.isSynced == true }
        val sent = StubServer.clockings()[0]
        // Sent as "1" type and "EXIT" direction for ClockType.OUT, with the row's shift "1" and
        // the test device id.
        assertEquals(
            listOf("1", "STF001", TestApp.STAFF_CARD, "1", "1", "EXIT", TestApp.deviceId),
            listOf("id", "staff_id", "serial", "type", "shift_id", "direction", "deviceuid").map { sent[it] }
        )
        assertNotNull(stored()[0].syncTime)
    }

    @Test
    fun anUnknownCardOrAWrongFingerIsRefusedAndNothingIsClocked() {
        val screen = clockScreen(ClockType.IN, placed = "someone-else")
        // An unknown serial carrying a fingerprint still has no profile, so the screen shows
        // "Profile not found".
        NFCUtils.write(NfcCards.tag("04ffeeddccbb01"), EnrollmentData(Finger.LEFT_INDEX.name, SimulatedSensor.template("x")))
        NfcCards.tap(screen, "04ffeeddccbb01")
        assertEquals("Profile not found", sweet("Error").contentText)
        // Advances the main looper's clock three seconds, so delayed work from the first tap runs
        // before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        NfcCards.tap(screen, TestApp.STAFF_CARD)
        sweet("Failed")
        // With the wrong finger placed, verification fails and the dialog asks again for the
        // card's right thumb.
        val dialog = confirm("Ask John Kamau to place their Right Thumb on the scanner")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("Not verified", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.clockings().isEmpty())
        // A refused verification leaves nothing on the server and nothing stored.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun aClockingNeedsAShiftAndSendsTheOneChosen() {
        val screen = clockScreen(ClockType.DUTY_OFF)
        // Clearing profile 1's shift makes confirming refuse with "Select a shift" until one is
        // picked.
        runBlocking { graph.profileRepository.updateShiftId(1, null) }
        NfcCards.tap(screen, TestApp.STAFF_CARD)
        val dialog = confirm("Verified")
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("Select a shift", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<View>(R.id.btnChangeShift).performClick()
        val shifts = ShadowDialog.getLatestDialog() as MaterialDialog
        val list = shifts.findViewById<RecyclerView>(R.id.shiftList)
        TestApp.waitUntil { list.adapter!!.itemCount == 2 }
        // The second of the two loaded shifts is "Night", and it is sent as shift_id "2".
        tap(list, 1)
        shifts.getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("Night", dialog.findViewById<TextView>(R.id.textShift).text)
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        TestApp.waitUntil { StubServer.clockings().size == 1 }
        assertEquals("2", StubServer.clockings()[0]["shift_id"])
        // The chosen shift is also saved on the staff's profile.
        assertEquals("2", runBlocking { graph.profileRepository.findBySerial(TestApp.STAFF_CARD) }!!.shiftId)
    }

    @Test
    fun offlineTheClockingIsSavedAndTheUserToldSo() {
        val screen = clockScreen(ClockType.IN)
        StubServer.stop()
        // Both the stopped server and a null active network make the clocking path treat the
        // device as offline.
        shadowOf(TestApp.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        NfcCards.tap(screen, TestApp.STAFF_CARD)
        confirm("Verified").getActionButton(WhichButton.POSITIVE).performClick()
        assertEquals("Clocking data has been saved offline and will be synced later", sweet("Clocked ENTRY").contentText)
        // The failed send counts one error and leaves the row unsynced for a later sync.
        TestApp.waitUntil { stored().singleOrNull()?.errorsCount == 1 }
        assertFalse(stored()[0].isSynced)
    }

    @Test
    fun aCardWithoutAFingerprintIsClockedWithAPhotoAndASupervisorCardAndThePhotoIsSent() {
        val screen = clockScreen(ClockType.IN)
        // Erasing the card's enrollment removes the fingerprint, which sends the flow to a photo
        // and then a supervisor login.
        NFCUtils.clear(NfcCards.tag(TestApp.STAFF_CARD))
        NfcCards.tap(screen, TestApp.STAFF_CARD)
        val clock = screen.get()
        TestApp.waitUntil { shadowOf(clock).peekNextStartedActivityForResult() != null }
        val photo = shadowOf(clock).nextStartedActivityForResult
        assertEquals(ImageCaptureActivity::class.java.name, photo.intent.component!!.className)
        // The photo result must come back before the supervisor login is requested; the test waits
        // for each in turn.
        shadowOf(clock).receiveResult(photo.intent, Activity.RESULT_OK, Intent().putExtra(ImageCaptureActivity.IMAGE, byteArrayOf(7, 8, 9)))
        TestApp.waitUntil { shadowOf(clock).peekNextStartedActivityForResult() != null }
        val login = shadowOf(clock).nextStartedActivityForResult
        assertEquals(SupervisorLoginActivity::class.java.name, login.intent.component!!.className)
        shadowOf(clock).receiveResult(login.intent, Activity.RESULT_OK, Intent().putExtra(SupervisorLoginActivity.SUPERVISOR_SERIAL, TestApp.SUPERVISOR))
        confirm("Verified").getActionButton(WhichButton.POSITIVE).performClick()
        TestApp.waitUntil { StubServer.uploads().size == 1 }
        assertEquals(TestApp.SUPERVISOR, StubServer.clockings()[0]["supervisor_serial"])
        assertTrue(byteArrayOf(7, 8, 9).contentEquals(StubServer.uploads()[0]["bytes"] as ByteArray))
    }

    @Test
    fun thePendingListSendsTheUnsyncedWithTheirPhotosOnOpenAndOnSync() {
        // The file name matches the row's imageData, so the upload can find the photo under
        // clocking_pictures.
        File(TestApp.app.filesDir, "clocking_pictures/p1.jpg").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1, 2)) }
        store(clocking().copy(imageData = "p1.jpg"), clocking(type = ClockType.OUT).copy(isSynced = true, syncTime = LocalDateTime.now()))
        val screen = Robolectric.buildActivity(PendingSyncDataActivity::class.java).setup()
        // Opening the list alone sends the unsynced row and its photo. Afterwards both rows count
        // as synced.
        TestApp.waitUntil { StubServer.uploads().size == 1 && stored().count { it.isSynced } == 2 }
        assertEquals(listOf("1", "p1.jpg"), listOf("id", "filename").map { StubServer.uploads()[0][it] })
        // The photo file is deleted once uploaded.
        assertFalse(File(TestApp.app.filesDir, "clocking_pictures/p1.jpg").exists())
        val list = screen.get().findViewById<ListView>(R.id.pending_data_list)
        // getView builds each row directly, so the ListView needs no layout pass.
        val rows = (0..1).map { list.adapter.getView(it, null, list) }
        assertEquals(listOf("Clocking IN", "Clocking OUT"), rows.map { it.findViewById<TextView>(R.id.title).text })
        assertEquals(listOf("Synced", "Synced"), rows.map { it.findViewById<TextView>(R.id.status).text })
        assertTrue(stored().all { it.syncTime != null })

        // The sync menu sends the new row. The server total becomes 2: one from opening the list
        // plus this one.
        store(clocking(staff = "STF002"))
        shadowOf(screen.get()).clickMenuItem(R.id.sync)
        TestApp.waitUntil { StubServer.clockings().size == 2 && stored().count { it.isSynced } == 3 }
    }

    @Test
    fun aServerRefusalIsShownAndCountedUntilTheRetryCap() {
        // Starts at one error. Opening the screen makes one attempt, so the count reaches 2.
        store(clocking(staff = "STF999").copy(errorsCount = 1))
        val screen = Robolectric.buildActivity(PendingSyncDataActivity::class.java).setup()
        TestApp.waitUntil { stored().singleOrNull()?.errorsCount == 2 }
        assertEquals("Unknown staff STF999.", ShadowToast.getTextOfLatestToast())
        assertEquals("Unknown staff STF999.", stored()[0].lastErrorMessage)
        assertFalse(stored()[0].isSynced)
        shadowOf(screen.get()).clickMenuItem(R.id.sync)
        // Each manual sync makes another attempt: 2 becomes 3.
        TestApp.waitUntil { stored()[0].errorsCount == 3 }
        shadowOf(screen.get()).clickMenuItem(R.id.sync)
        // Once the count is 3, another sync marks the row synced, and the count stays at 3.
        TestApp.waitUntil { stored()[0].isSynced }
        assertEquals(3, stored()[0].errorsCount)
    }

    /**
     * Enqueues a one-off request and returns its final state once it has finished: SUCCEEDED,
     * FAILED or CANCELLED.
     */
    private fun run(worker: Class<out ListenableWorker>): WorkInfo.State {
        val request = OneTimeWorkRequest.Builder(worker).build()
        val work = WorkManager.getInstance(TestApp.app)
        work.enqueue(request)
        TestApp.waitUntil { work.getWorkInfoById(request.id).get().state.isFinished }
        return work.getWorkInfoById(request.id).get().state
    }

    @Test
    fun theSyncWorkerSendsTheUnsyncedAtTheirClockTimesAndCountsARefusal() {
        val offline = clocking(hoursAgo = 3)
        store(offline, clocking(staff = "STF999"))
        // The STF999 refusal makes the worker fail, while the other row is still sent.
        assertEquals(WorkInfo.State.FAILED, run(SyncClockDataWorker::class.java))
        val sent = StubServer.clockings().single()
        // clockTime goes out as the stored time from three hours ago, formatted "yyyy-MM-dd
        // HH:mm:ss", rather than as the send time.
        assertEquals(offline.clockTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), sent["clockTime"])
        TestApp.waitUntil { stored().size == 2 }
        val (refused, synced) = stored().partition { it.staffId == "STF999" }
        assertTrue(synced.single().isSynced && synced.single().syncTime != null)
        // The refused row stays unsynced with one error and the server's message.
        assertEquals(listOf(false, 1, "Unknown staff STF999."), refused.single().let { listOf(it.isSynced, it.errorsCount, it.lastErrorMessage) })
    }

    @Test
    fun theDeleteWorkerDeletesWhatWasSyncedBeforeItsCutOff() {
        val now = LocalDateTime.now()
        // Synced four months ago, this row is past the cut-off. The row synced a day ago and the
        // unsynced row from 120 days back (24 × 120 hours) both stay.
        val old = clocking().copy(isSynced = true, syncTime = now.minusMonths(4))
        store(old, clocking().copy(isSynced = true, syncTime = now.minusDays(1)), clocking(hoursAgo = 24 * 120))
        assertEquals(WorkInfo.State.SUCCEEDED, run(DeleteClockDataWorker::class.java))
        TestApp.waitUntil { stored().size == 2 }
        assertTrue(stored().none { it.syncTime == old.syncTime })
    }
}
