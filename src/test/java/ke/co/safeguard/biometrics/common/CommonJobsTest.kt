/*
 * Drives the app's shared screens under Robolectric: first run, instance registration, site login,
 * dashboard menu and settings, supervisor and profile logins, photo capture, the card-holder
 * check, reporting, and the profile sync worker. Small helpers open activities, read the intents
 * the application started, and wait for SweetAlert dialogs by their text. The stub server,
 * simulated sensor and NFC cards stand behind every network, fingerprint and card step. Each test
 * begins from TestApp.setUp() without a login and calls setUp(loggedIn = true) itself when it
 * needs a stored site. TestApp.waitUntil bridges the app's background work.
 */
package ke.co.safeguard.biometrics.common

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.andremion.counterfab.CounterFab
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.morpho.android.usb.SimulatedSensor
import java.time.LocalDateTime
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.activities.ActivitiesActivity
import ke.co.safeguard.biometrics.activities.ScanUserActivity
import ke.co.safeguard.biometrics.activities.VerifyUserActivity
import ke.co.safeguard.biometrics.clocking.ClockingActivity
import ke.co.safeguard.biometrics.clocking.clock.ClockActivity
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.dashboard.DialogSettings
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.common.profile.ProfileLoginActivity
import ke.co.safeguard.biometrics.common.profile.ProfileRepository
import ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker
import ke.co.safeguard.biometrics.common.profile.SyncData
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity
import ke.co.safeguard.biometrics.gatekeeper.GatekeeperActivity
import ke.co.safeguard.biometrics.reporting.MessagesActivity
import ke.co.safeguard.biometrics.reporting.ReportingActivity
import ke.co.safeguard.biometrics.reporting.SendReportActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import cn.pedant.SweetAlert.R as Sweet

@RunWith(RobolectricTestRunner::class)
class CommonJobsTest {
    @Before
    fun setUp() = TestApp.setUp()

    /**
     * setup() takes the activity through create, start and resume, so its views and first
     * background work exist.
     */
    private inline fun <reified A : Activity> open(intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(A::class.java, intent).setup()

    /**
     * Takes the next intent that any activity started through the application. It returns null
     * when there is none, and a second call does not see the same intent.
     */
    private fun next(): Intent? = shadowOf(TestApp.app).nextStartedActivity

    /** Waits for the next screen that a background task opens. */
    private fun awaitNext(): Intent {
        // Peeking leaves the intent queued, so next() can then take it.
        TestApp.waitUntil { shadowOf(TestApp.app).peekNextStartedActivity() != null }
        return next()!!
    }

    /**
     * Fails on a null intent as well, since the class names then differ.
     */
    private inline fun <reified A : Activity> Intent?.opens() = assertEquals(A::class.java.name, this?.component?.className)

    /** Waits for a shown SweetAlert dialog whose title or content holds [text]. */
    private fun awaitDialog(text: String): SweetAlertDialog {
        // Searches title and content together and takes the last matching dialog still showing, so
        // an older dismissed dialog with the same text is not returned.
        fun find() = ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>().lastOrNull {
            it.isShowing && (it.text(Sweet.id.title_text) + it.text(Sweet.id.content_text)).contains(text)
        }
        TestApp.waitUntil { find() != null }
        return find()!!
    }

    private fun SweetAlertDialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun SweetAlertDialog.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.error(id: Int) = findViewById<EditText>(id).error?.toString()

    private fun Activity.tile(position: Int) = findViewById<RecyclerView>(R.id.actions_list).run {
        // Forces a measure and layout with fixed bounds so the RecyclerView binds holders for the
        // tile positions clicked. Without that the holder lookup could be null.
        measure(0, 0); layout(0, 0, 1000, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun prefs(key: String) = TestApp.prefs.getString(key, null)

    /** The app's own profile store (injected into a screen that only reads it). */
    private fun profiles(): ProfileRepository =
        Robolectric.buildActivity(SiteLoginActivity::class.java).create().get().profileRepository

    private fun loggedInWithProfiles(): ProfileRepository {
        TestApp.setUp(loggedIn = true)
        // Loads all profiles from the stub server into the store before the test continues.
        return profiles().also { runBlocking { it.loadAll() } }
    }

    /** Writes John's card with his right thumb and plugs in the sensor. */
    private fun johnsCardAndSensor() {
        // John's card holds his right thumb's template, so placing finger "john" matches it.
        NFCUtils.write(NfcCards.tag(TestApp.STAFF_CARD), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template("john")))
        SimulatedSensor.attach(TestApp.app)
    }

    /** Taps John's card on the card-holder scan; opens the verify screen with what it sent, through a parcel. */
    private fun scanJohnsCard(scanIntent: Intent? = null): VerifyUserActivity {
        NfcCards.tap(open<ScanUserActivity>(scanIntent), TestApp.STAFF_CARD)
        // The intent is written to and read back from a Parcel, so the verify screen gets its
        // extras unmarshalled, as from a real start.
        val parcel = Parcel.obtain()
        awaitNext().writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return open<VerifyUserActivity>(Intent.CREATOR.createFromParcel(parcel)).get()
    }

    /**
     * The holder's details show only after the finger is verified.
     */
    private fun VerifyUserActivity.awaitHolder() =
        TestApp.waitUntil { findViewById<View>(R.id.profile_layout).visibility == View.VISIBLE }

    // Job 1: first run, Continue leads to instance registration.
    @Test
    fun firstRunContinuesToInstanceRegistration() {
        // With no instance name stored, Continue goes to instance registration.
        open<MainActivity>().get().click(R.id.continueButton)
        next().opens<InstanceRegistrationActivity>()
    }

    @Test
    fun continueRoutesByWhatIsStoredAndWarnsFirstWhenOffline() {
        // An instance with no site login leads to site login.
        TestApp.prefs.edit().putString("instance-name", TestApp.INSTANCE).commit()
        val main = open<MainActivity>().get()
        main.click(R.id.continueButton)
        next().opens<SiteLoginActivity>()
        TestApp.setUp(loggedIn = true)
        val connectivity = TestApp.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, Continue shows a warning dialog before starting anything.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        main.click(R.id.continueButton)
        assertNull(next())
        awaitDialog("No Internet").click(Sweet.id.confirm_button)
        val dashboard = next()
        dashboard.opens<DashboardActivity>()
        // The dashboard opens as a new task with the old back stack cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, dashboard!!.flags)
    }

    // Job 2: instance registration stores the name and opens site login.
    @Test
    fun registersTheInstanceThenOpensSiteLogin() {
        val activity = open<InstanceRegistrationActivity>().get()
        activity.type(R.id.edit_instance_name, "demo")
        activity.type(R.id.edit_id_number, "20304050")
        activity.type(R.id.edit_phone_number, "0722000111")
        activity.click(R.id.btn_continue)
        awaitNext().opens<SiteLoginActivity>()
        assertEquals("demo", prefs("instance-name"))
        // Registration also records the device on the server under its device id.
        assertEquals(TestApp.deviceId, StubServer.devices().single()["duid"])
    }

    @Test
    fun registrationRefusesABadPhoneOnTheFormAndAnUnknownPersonFromTheServer() {
        val activity = open<InstanceRegistrationActivity>().get()
        activity.type(R.id.edit_instance_name, "demo")
        activity.type(R.id.edit_id_number, "99999999")
        activity.type(R.id.edit_phone_number, "call me")
        // The phone field is checked on the form first, so no request leaves with "call me".
        activity.click(R.id.btn_continue)
        assertEquals("Enter valid phone number", activity.error(R.id.edit_phone_number))
        activity.type(R.id.edit_phone_number, "0722000111")
        activity.click(R.id.btn_continue)
        // An id number the server doesn't know is refused by the server. Nothing is stored locally
        // or on the server.
        awaitDialog("Client not found")
        assertNull(prefs("instance-name"))
        assertTrue(StubServer.devices().isEmpty())
    }

    // Job 3: a site tag logs in: old data cleared, the site stored, the dashboard opened.
    @Test
    fun siteTagLogsInAndOpensTheDashboard() {
        val repository = loggedInWithProfiles()
        // Removed so the site login's own writes of both values can be seen.
        TestApp.prefs.edit().remove("device-id").remove("site-name").commit()
        val controller = open<SiteLoginActivity>()
        NfcCards.tap(controller, TestApp.SITE)
        awaitNext().opens<DashboardActivity>()
        assertEquals("Main Gate", prefs("site-name"))
        assertEquals(TestApp.deviceId, prefs("device-id"))
        // A site login empties the profile store that loggedInWithProfiles filled.
        assertEquals(0, runBlocking { repository.count() })
    }

    @Test
    fun anUnknownSiteTagShowsTheServersErrorAndTheScreenWaitsForAnother() {
        TestApp.prefs.edit().putString("instance-name", TestApp.INSTANCE).commit()
        val controller = open<SiteLoginActivity>()
        NfcCards.tap(controller, "04ffffffffff01")
        // An unknown site serial shows the server's error and leaves no site stored.
        val error = awaitDialog("Unknown site 04ffffffffff01")
        // While the error shows, a tap starts no second login.
        NfcCards.tap(controller, TestApp.SITE)
        // Real time for the background work, then the main looper is drained. The tap made while
        // the error shows would have stored a site by now if it had started a login.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(prefs("site-serial"))
        error.click(Sweet.id.confirm_button)
        // After the error is confirmed, the same screen accepts the next tag.
        NfcCards.tap(controller, TestApp.SITE)
        awaitNext().opens<DashboardActivity>()
    }

    // Job 4: the dashboard downloads the profiles on first open and opens Clocking.
    @Test
    fun dashboardDownloadsProfilesAndOpensClocking() {
        TestApp.setUp(loggedIn = true)
        val dashboard = open<DashboardActivity>().get()
        assertEquals("Main Gate", dashboard.supportActionBar!!.title)
        // The stub server's five profiles are downloaded on first open without a prompt.
        TestApp.waitUntil { runBlocking { dashboard.profileRepository.count() } == 5 }
        // Tile 0 opens Clocking and tile 1 opens Gatekeeper.
        dashboard.tile(0)
        awaitNext().opens<ClockingActivity>()
        dashboard.tile(1)
        awaitNext().opens<GatekeeperActivity>()
    }

    @Test
    fun clockingAndGatekeeperWaitForProfilesWhichTheMenuSyncs() {
        TestApp.setUp(loggedIn = true)
        TestApp.prefs.edit().putString("site-serial", "04ffffffffff01").commit()
        val dashboard = open<DashboardActivity>().get()
        // The automatic download fails on the unknown site, and the dashboard then offers a
        // download, which is dismissed here.
        awaitDialog("Unknown site").click(Sweet.id.confirm_button)
        awaitDialog("Download profiles now?").dismiss()
        val shown = ShadowDialog.getShownDialogs().size
        dashboard.tile(1)
        // Waits for one more dialog than before the click, so the dialogs already shown don't
        // count.
        TestApp.waitUntil { ShadowDialog.getShownDialogs().size > shown }
        assertEquals("No profiles available", (ShadowDialog.getLatestDialog() as SweetAlertDialog).text(Sweet.id.title_text))
        assertNull(next())
        TestApp.prefs.edit().putString("site-serial", TestApp.SITE).commit()
        // With the site fixed, the menu's sync fills the store with the five profiles.
        shadowOf(dashboard).clickMenuItem(R.id.sync_profiles)
        TestApp.waitUntil { runBlocking { dashboard.profileRepository.count() } == 5 }
    }

    @Test
    fun theBadgeCountsUnsyncedClockingsAndLogoutWaitsForThem() {
        TestApp.setUp(loggedIn = true)
        TestApp.prefs.edit().putString("supervisor-serial", TestApp.SUPERVISOR).commit()
        val dashboard = open<DashboardActivity>().get()
        dashboard.click(R.id.fab)
        val pending = next()
        pending.opens<PendingSyncDataActivity>()
        // The app's store, from a screen injected by its graph and closed at once (the pending list would send the row).
        val dao = Robolectric.buildActivity(ClockActivity::class.java).create().destroy().get().syncDataDao
        val clocking = SyncData(1, "STF001", TestApp.STAFF_CARD, TestApp.deviceId, TestApp.SUPERVISOR, TestApp.SITE,
            type = "1", clockTime = LocalDateTime.now())
        runBlocking { dao.insert(arrayOf(clocking)) }
        val fab = dashboard.findViewById<CounterFab>(R.id.fab)
        // One unsynced clocking makes the badge count one.
        TestApp.waitUntil { fab.count == 1 }
        shadowOf(dashboard).clickMenuItem(R.id.logout)
        // Logout is refused while a clocking is unsynced, and the site stays stored.
        assertNull(next())
        assertEquals(TestApp.SITE, prefs("site-serial"))
        // Inserting the same row marked synced replaces it, so the count drops to zero.
        runBlocking { dao.insert(arrayOf(clocking.copy(isSynced = true))) }
        TestApp.waitUntil { fab.count == 0 }
        shadowOf(dashboard).clickMenuItem(R.id.logout)
        next().opens<MainActivity>()
        // Logout clears the site, device and supervisor values but keeps the instance name.
        for (key in listOf("site-serial", "site-name", "device-id", "supervisor-serial")) assertNull(key, prefs(key))
        assertEquals(TestApp.INSTANCE, prefs("instance-name"))
    }

    @Test
    fun theMenuShowsTheDeviceIdAndRegistersAgain() {
        TestApp.setUp(loggedIn = true)
        val dashboard = open<DashboardActivity>().get()
        shadowOf(dashboard).clickMenuItem(R.id.device_id)
        awaitDialog(TestApp.deviceId)
        // Refused until the unsynced count is known.
        TestApp.waitUntil { shadowOf(dashboard).clickMenuItem(R.id.register); shadowOf(TestApp.app).peekNextStartedActivity() != null }
        next().opens<InstanceRegistrationActivity>()
        // Registering again clears the instance name and the site.
        assertNull(prefs("instance-name"))
        assertNull(prefs("site-serial"))
    }

    // Job 5: the settings switch is saved, or put back on cancel.
    @Test
    fun settingsSaveTheBiometricSwitchOrPutItBack() {
        TestApp.setUp(loggedIn = true)
        val dashboard = open<DashboardActivity>().get()
        fun settings(button: WhichButton): CompoundButton {
            // distinct() guards against one dialog appearing twice in the shown list, which would
            // inflate the count.
            fun shown() = ShadowDialog.getShownDialogs().filterIsInstance<MaterialDialog>().distinct()
            val before = shown().size
            shadowOf(dashboard).clickMenuItem(R.id.settings)
            TestApp.waitUntil { shown().size > before }
            val dialog = shown().last()
            val switch = dialog.findViewById<CompoundButton>(R.id.biometric_switch)
            switch.toggle()
            dialog.getActionButton(button).performClick()
            return switch
        }
        // The switch starts off. Toggling it and pressing the positive button saves true.
        settings(WhichButton.POSITIVE)
        assertTrue(TestApp.prefs.getBoolean(DialogSettings.DISABLE_BIOMETRIC, false))
        // The switch opens checked from the saved value and is toggled off, then Cancel puts it
        // back on. The stored true stays.
        assertTrue(settings(WhichButton.NEGATIVE).isChecked)
        assertTrue(TestApp.prefs.getBoolean(DialogSettings.DISABLE_BIOMETRIC, false))
    }

    // Job 6: a supervisor card is checked with the server and its serial returned.
    @Test
    fun supervisorCardLogsInAndReturnsItsSerial() {
        TestApp.setUp(loggedIn = true)
        val controller = open<SupervisorLoginActivity>()
        NfcCards.tap(controller, TestApp.SUPERVISOR)
        // The server confirms the card and the screen finishes with the serial as its result.
        TestApp.waitUntil { controller.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertEquals(TestApp.SUPERVISOR, shadowOf(controller.get()).resultIntent.getStringExtra("supervisor-serial"))
        // The supervisor's name and staff id are stored alongside the serial.
        assertEquals("Grace Wanjiru", prefs("supervisor-name"))
        assertEquals("SUP001", prefs("supervisor-staff-id"))
    }

    @Test
    fun anUnknownSupervisorCardShowsTheErrorAndTheStoredOneNeedsNoServer() {
        TestApp.setUp(loggedIn = true)
        val controller = open<SupervisorLoginActivity>()
        NfcCards.tap(controller, "04eeeeeeeeee01")
        awaitDialog("Unknown supervisor card 04eeeeeeeeee01")
        // An unknown card leaves the screen open for another tap.
        assertFalse(controller.get().isFinishing)
        // The server is stopped to show that a card matching the stored serial is accepted without
        // it.
        StubServer.stop()
        TestApp.prefs.edit().putString("supervisor-serial", TestApp.SUPERVISOR).commit()
        val again = open<SupervisorLoginActivity>()
        NfcCards.tap(again, TestApp.SUPERVISOR)
        // Read without waiting, since this tap needs no server round-trip.
        assertEquals(Activity.RESULT_OK, shadowOf(again.get()).resultCode)
    }

    // Job 7: a staff card and its finger identify the profile.
    @Test
    fun staffCardAndFingerReturnTheProfile() {
        loggedInWithProfiles()
        johnsCardAndSensor()
        val controller = open<ProfileLoginActivity>()
        SimulatedSensor.placeFinger("john")
        // The finger is placed before the card is tapped. The card names the profile, and the
        // finger is then matched against its template.
        NfcCards.tap(controller, TestApp.STAFF_CARD)
        TestApp.waitUntil { controller.get().isFinishing }
        val result = shadowOf(controller.get()).resultIntent
        // The result carries a fixed action and the matched profile.
        assertEquals(ProfileLoginActivity.SCAN_PROFILE_ACTION, result.action)
        assertEquals("STF001", result.getParcelableExtra<Profile>(ProfileLoginActivity.SCAN_PROFILE_RESULT)!!.staffId)
    }

    @Test
    fun withoutNfcTheCardScreenSaysSoAndCloses() {
        shadowOf(TestApp.app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, false)
        // With no NFC feature, create() alone leaves the screen finishing.
        assertTrue(Robolectric.buildActivity(ProfileLoginActivity::class.java).create().get().isFinishing)
    }

    @Test
    fun profileLoginRefusesAWrongFinger() {
        loggedInWithProfiles()
        johnsCardAndSensor()
        val controller = open<ProfileLoginActivity>()
        SimulatedSensor.placeFinger("someone else")
        NfcCards.tap(controller, TestApp.STAFF_CARD)
        // A non-matching finger shows a dialog and leaves the screen open for another try.
        awaitDialog("Verification failed")
        assertFalse(controller.get().isFinishing)
    }

    // Job 8: a picture is taken and returned as JPEG bytes, scaled to 400 px high.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoIsTakenAndReturnedAsJpeg() {
        // The back camera is registered so capture has a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val activity = open<ImageCaptureActivity>().get()
        activity.click(R.id.btnCapture)
        TestApp.waitUntil { activity.isFinishing }
        val jpeg = shadowOf(activity).resultIntent.getByteArrayExtra(ImageCaptureActivity.IMAGE)!!
        // 0xFF then 0xD8 is the JPEG start-of-image marker.
        assertEquals(0xFF.toByte(), jpeg[0])
        assertEquals(0xD8.toByte(), jpeg[1])
        // The camera's largest picture, 800x600, scaled down to 400 px high.
        val bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        // Width keeps the 800 by 600 aspect ratio: 800 × 400 / 600 = 533.33, which comes out as
        // 533.
        assertEquals(533 to 400, bitmap.width to bitmap.height)
    }

    @Test
    fun withoutACameraThePhotoFailsWithAMessage() {
        // No camera is registered here, so capture fails with a dialog and the screen stays open.
        val activity = open<ImageCaptureActivity>().get()
        activity.click(R.id.btnCapture)
        awaitDialog("Photo not taken")
        assertFalse(activity.isFinishing)
    }

    // Job 9: CH Auth reads a card, verifies the finger and shows the holder.
    @Test
    fun cardHolderCheckShowsTheVerifiedHolder() {
        loggedInWithProfiles()
        johnsCardAndSensor()
        // Tile 0 of Activities is CH Auth, which starts the card-holder scan.
        open<ActivitiesActivity>().get().tile(0)
        val verify = scanJohnsCard(next())
        // The card alone gives the holder's name in the title, but the details stay hidden until
        // the finger is verified.
        assertEquals("John Kamau", verify.supportActionBar!!.title)
        assertEquals(View.GONE, verify.findViewById<View>(R.id.profile_layout).visibility)
        SimulatedSensor.placeFinger("john")
        verify.awaitHolder()
        assertEquals("John", verify.findViewById<EditText>(R.id.editTextFirstName).text.toString())
    }

    @Test
    fun aWrongFingerOffersARetryAndAnIncompleteProfileIsRefused() {
        val repository = loggedInWithProfiles()
        johnsCardAndSensor()
        val verify = scanJohnsCard()
        SimulatedSensor.placeFinger("someone else")
        // A wrong finger offers a retry. The right finger is placed first, so the retry succeeds.
        val retry = awaitDialog("right finger")
        SimulatedSensor.placeFinger("john")
        retry.click(Sweet.id.confirm_button)
        verify.awaitHolder()
        // A visitor profile from the store, opened with card data that has no finger code or
        // template.
        val visitor = runBlocking { repository.findByIdOrPhoneNumber("44556677") }!!
        val refused = open<VerifyUserActivity>(Intent(TestApp.app, VerifyUserActivity::class.java)
            .putExtra(VerifyUserActivity.USER_DATA, EnrollmentData(null, null)).putExtra(VerifyUserActivity.GATE_USER, visitor)).get()
        assertTrue(refused.isFinishing)
        // Such a profile closes the verify screen with a toast.
        assertEquals("Profile is incomplete", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun activitiesRowsWithoutAScreenSayComingSoon() {
        // Tiles with no screen behind them show a dialog instead of starting anything.
        open<ActivitiesActivity>().get().tile(1)
        awaitDialog("Coming soon!")
        open<ReportingActivity>().get().tile(0)
        awaitDialog("Coming soon")
    }

    // Job 10: a report opens after a supervisor login and checks its input.
    @Test
    fun sendReportOpensAfterASupervisorLoginAndChecksItsInput() {
        TestApp.setUp(loggedIn = true)
        val report = open<SendReportActivity>().get()
        // The report screen asks for a supervisor login for a result as soon as it opens.
        val login = shadowOf(report).nextStartedActivityForResult
        login.intent.opens<SupervisorLoginActivity>()
        val supervisor = open<SupervisorLoginActivity>(login.intent)
        NfcCards.tap(supervisor, TestApp.SUPERVISOR)
        TestApp.waitUntil { supervisor.get().isFinishing }
        // The login's result is delivered back by hand, and the screen stays open after it.
        shadowOf(report).receiveResult(login.intent, shadowOf(supervisor.get()).resultCode, shadowOf(supervisor.get()).resultIntent)
        assertFalse(report.isFinishing)
        report.click(R.id.btnSend)
        // The checks run in order and stop at the first failure: empty email, malformed email,
        // then the missing date range.
        assertEquals("Please enter email address", report.error(R.id.editTextEmail))
        report.type(R.id.editTextEmail, "guard@")
        report.click(R.id.btnSend)
        assertEquals("Invalid email address", report.error(R.id.editTextEmail))
        report.type(R.id.editTextEmail, "guard@example.com")
        report.click(R.id.btnSend)
        assertEquals("Select date range", report.error(R.id.editTextDateRange))
    }

    @Test
    fun messagesCloseWithoutASupervisorAndCheckTheMessage() {
        val cancelled = open<MessagesActivity>().get()
        val login = shadowOf(cancelled).nextStartedActivityForResult
        // A cancelled supervisor login closes the messages screen.
        shadowOf(cancelled).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertTrue(cancelled.isFinishing)
        val messages = open<MessagesActivity>().get()
        shadowOf(messages).receiveResult(shadowOf(messages).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("supervisor-serial", TestApp.SUPERVISOR))
        messages.click(R.id.sendMessage)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button does not close the dialog while a field is empty. The error is set
        // on the first empty field, user before message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.waitUntil { true }
        assertEquals("Select user", dialog.findViewById<EditText>(R.id.editTextUser)!!.error.toString())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.editTextUser)!!.setText("Guard One")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Enter message to send", dialog.findViewById<EditText>(R.id.editTextMessage)!!.error.toString())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.editTextMessage)!!.setText("Gate 2 is closed")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // With both fields filled, the positive button closes the dialog.
        assertFalse(dialog.isShowing)
    }

    // Job 11: the background sync refreshes the stored profiles; a failure is retried.
    @Test
    fun profileSyncWorkerRefreshesTheProfiles() {
        TestApp.setUp(loggedIn = true)
        val workManager = WorkManager.getInstance(TestApp.app)
        val request = OneTimeWorkRequest.Builder(ProfileSyncWorker::class.java).build()
        workManager.enqueue(request)
        TestApp.waitUntil { workManager.getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
        // The first run stores the stub server's five profiles.
        assertEquals(5, runBlocking { profiles().count() })
        TestApp.prefs.edit().putString("site-serial", "04ffffffffff01").commit()
        val failing = OneTimeWorkRequest.Builder(ProfileSyncWorker::class.java).build()
        workManager.enqueue(failing)
        // With an unknown site the worker's one attempt fails, and the work goes back to ENQUEUED
        // for a retry rather than ending failed.
        TestApp.waitUntil { workManager.getWorkInfoById(failing.id).get().run { runAttemptCount == 1 && state == WorkInfo.State.ENQUEUED } }
    }
}
