/*
 * Drives the gatekeeper screens end to end under Robolectric, against the stub server, a simulated
 * fingerprint sensor and simulated NFC cards: menus, registration, profile completion, card
 * enrollment and discharge, movement records, the users list and the workers. setUp logs in and
 * loads the five seeded people through a repository taken from an injected UsersActivity. Screens
 * are launched through controller, which records them in opened. closeScreens destroys them after
 * each test, so none of their timers runs into the next test. card prepares a card by writing
 * enrollment data that holds a simulated finger's template.
 */
package ke.co.safeguard.biometrics.gatekeeper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.nfc.NdefRecord
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import cn.pedant.SweetAlert.R as SweetR
import cn.pedant.SweetAlert.SweetAlertDialog
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.morpho.android.usb.SimulatedSensor
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.LocalDateTime
import javax.inject.Provider
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.common.camera.ImageCaptureActivity
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.nfc.EnrollmentData
import ke.co.safeguard.biometrics.common.nfc.NFCUtils
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.common.UserType
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.enroll.SelectUserActivity
import ke.co.safeguard.biometrics.gatekeeper.record.AddGateRecordActivity
import ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker
import ke.co.safeguard.biometrics.gatekeeper.record.GateAction
import ke.co.safeguard.biometrics.gatekeeper.record.GateLoginActivity
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecord
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordType
import ke.co.safeguard.biometrics.gatekeeper.record.SelectGateRecordTypeActivity
import ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker
import ke.co.safeguard.biometrics.gatekeeper.register.SelectRegistrationActivity
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity
import ke.co.safeguard.biometrics.gatekeeper.register.adult.RegisterAdultActivity
import ke.co.safeguard.biometrics.gatekeeper.register.minor.RegisterMinorActivity
import ke.co.safeguard.biometrics.gatekeeper.users.EditUserActivity
import ke.co.safeguard.biometrics.gatekeeper.users.UsersActivity
import ke.co.safeguard.biometrics.server.StubServer
import ke.co.safeguard.stubs.nfc.NfcCards
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The gatekeeper's jobs as a guard runs them, from the dashboard's Gatekeeper tile, with the people stored. */
@RunWith(RobolectricTestRunner::class)
class GatekeeperJobsTest {
    /** A screen injected from the app's graph: its repository serves the test. */
    private val profiles by lazy { Robolectric.buildActivity(UsersActivity::class.java).create().get().repository }

    /** The app's store of gate records, from its graph. */
    private val records by lazy {
        // The DAO comes from a private provider field of the app's generated component, read by
        // reflection, so the test reads and writes the same records store the screens use.
        val graph = TestApp.app.generatedComponent()
        val dao = graph.javaClass.getDeclaredField("provideGateRecordDaoProvider").apply { isAccessible = true }.get(graph)
        (dao as Provider<*>).get() as GateRecordDao
    }

    @Before
    fun setUp() {
        // The people have to be stored before any screen opens, because lookups, pickers and
        // duplicate checks all read the local store.
        TestApp.setUp(loggedIn = true)
        runBlocking { profiles.loadAll() }
        // Starts recorded during setup are cleared, so next() in a test returns only what the test
        // triggered.
        shadowOf(TestApp.app).clearNextStartedActivities()
    }

    // 1. The menu and the registration choice

    @Test
    fun theTileOpensTheMenuWhoseTilesAndRegistrationChoicesOpenTheirScreens() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Position 1 of the dashboard is the Gatekeeper tile, and the menu is started
        // asynchronously, hence the wait.
        click(dashboard.findViewById(R.id.actions_list), 1)
        TestApp.waitUntil { shadowOf(TestApp.app).peekNextStartedActivity() != null }
        val menu = follow<GatekeeperActivity>(next())
        val opened = (0..3).map { click(menu.findViewById(R.id.actions_list), it); next()!!.screen() }
        assertEquals(listOf(SelectRegistrationActivity::class.java, SelectUserActivity::class.java,
            SelectGateRecordTypeActivity::class.java, UsersActivity::class.java).map { it.name }, opened)
        // The registration choice is opened directly with an explicit intent, since the loop above
        // only read its intent.
        val choice = follow<SelectRegistrationActivity>(Intent(TestApp.app, SelectRegistrationActivity::class.java))
        val forms = (0..1).map {
            click(choice.findViewById(R.id.actions_list), it)
            shadowOf(choice).nextStartedActivityForResult.intent.screen()
        }
        assertEquals(listOf(RegisterAdultActivity::class.java.name, RegisterMinorActivity::class.java.name), forms)
    }

    // 2. Adult registration

    @Test
    fun anAdultIsRegisteredWithBothPhotosAfterASupervisorLoginStoredAndSentToCardEnrollment() {
        val form = adultForm()
        pickSheet(form, R.id.edit_user_type, "Guard")
        pickSheet(form, R.id.edit_adult_sub_type, "Dr.")
        form.text(R.id.edit_staff_id, "STF010")
        pickSheet(form, R.id.edit_staff_department, "Security")
        photo(form, R.id.layout_person_photo_center)
        photo(form, R.id.layout_id_front_photo)
        country(form)
        form.text(R.id.editTextPhone, "+254700111222")
        form.text(R.id.editTextIdNumber, "99887766")
        form.text(R.id.editTextFirstName, "Jane")
        form.text(R.id.editTextLastName, "Wairimu")
        form.tap(R.id.btn_register)
        TestApp.supervisorLogin(form)
        // Six server profiles means the five seeded plus Jane. The two uploads are her face photo
        // and the ID-front photo.
        TestApp.waitUntil { StubServer.profiles().size == 6 }
        assertEquals(2, StubServer.uploads().size)
        // The enrollment start comes after a delay, so each check first moves the clock forward a
        // second.
        TestApp.waitUntil { idleFor(1); shadowOf(form).peekNextStartedActivityForResult() != null }
        val enroll = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(listOf(GateEnrollActivity::class.java.name, TestApp.SUPERVISOR),
            listOf(enroll.screen(), enroll.getStringExtra("supervisor-serial")))
        val jane = enroll.getParcelableExtra<Profile>("user")!!
        // The sheet picks come back on the profile (salutation, staff ID, department 1, type 1).
        // isComplete is true because both photos were taken.
        assertEquals(listOf("Jane Wairimu", "Dr.", "STF010", 1, 1, "+254700111222", true),
            listOf(jane.name, jane.salutation, jane.staffId, jane.departmentId, jane.type, jane.phoneNumber, jane.isComplete))
        assertEquals(jane, stored("99887766"))
    }

    @Test
    fun aMissingPhotoIsRefusedAndACancelledCaptureIsReported() {
        val form = adultForm()
        pickSheet(form, R.id.edit_user_type, "Resident")
        form.tap(R.id.btn_register)
        // The ID-front photo is checked before the face photo, and each message appears as a text
        // on the screen.
        assertTrue(shown(form).contains("Take photo of front of ID Card"))
        photo(form, R.id.layout_id_front_photo)
        form.tap(R.id.btn_register)
        assertTrue(shown(form).contains("Take person's face photo"))
        // The first start requested for a result was the ID-front capture and was used up by
        // photo, so none is left: no supervisor login was asked for.
        assertEquals(null, shadowOf(form).nextStartedActivityForResult)
        photo(form, R.id.layout_person_photo_center, Activity.RESULT_CANCELED)
        val reported = sweet()
        assertEquals("Photo not taken", reported.content())
        // A completion screen for Tom opens, and its cancelled capture raises a new alert rather
        // than reusing the form's alert.
        val completion = follow<CompleteAdultProfileActivity>(
            Intent(TestApp.app, CompleteAdultProfileActivity::class.java).putExtra("user", stored("44556677")))
        photo(completion, R.id.layout_id_front_photo, Activity.RESULT_CANCELED)
        assertNotSame(reported, sweet())
        assertEquals("Photo not taken", sweet().content())
    }

    @Test
    fun theDraftIsKeptWhenTheFormIsLeft() {
        // The first form is built explicitly so its controller can be destroyed, which makes the
        // form keep its draft.
        val first = controller<RegisterAdultActivity>(Intent(TestApp.app, RegisterAdultActivity::class.java))
        val form = adultForm(first)
        pickSheet(form, R.id.edit_user_type, "Guard")
        form.text(R.id.edit_staff_id, "STF011")
        form.text(R.id.editTextFirstName, "Peter")
        photo(form, R.id.layout_person_photo_center)
        first.pause().stop().destroy()
        val again = adultForm()
        val face = again.findViewById<View>(R.id.layout_person_photo_center).findViewById<ImageView>(R.id.imageView)
        TestApp.waitUntil { face.drawable is BitmapDrawable }
        assertEquals(listOf("Guard", "STF011", "Peter"), listOf(R.id.edit_user_type, R.id.edit_staff_id, R.id.editTextFirstName)
            .map { again.findViewById<EditText>(it).text.toString() })
        // The restored Guard type also brings back the department field, which is shown only for a
        // guard.
        assertTrue(again.findViewById<View>(R.id.edit_staff_department).isShown)
    }

    @Test
    fun aStoredPersonIsOfferedReEnrollmentOrCompletionWhenIncomplete() {
        val form = adultForm()
        form.text(R.id.editTextIdNumber, "11223344")
        idleFor(1)
        // The duplicate check for John's ID number offers re-enrollment. Confirming asks for a
        // supervisor login and then starts enrollment for John, id 1.
        assertEquals("John Kamau with ID number - 11223344 exists. Re-Enroll?", sweet().content())
        press(SweetR.id.confirm_button)
        TestApp.supervisorLogin(form)
        val enroll = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(listOf<Any>(GateEnrollActivity::class.java.name, 1L),
            listOf(enroll.screen(), enroll.getParcelableExtra<Profile>("user")!!.id))
        form.text(R.id.editTextIdNumber, "44556677")
        idleFor(1)
        // Tom's stored profile is incomplete, so confirming opens the completion screen for id 4
        // with no supervisor login.
        assertTrue(sweet().content().contains("missing information"))
        press(SweetR.id.confirm_button)
        val complete = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(listOf<Any>(CompleteAdultProfileActivity::class.java.name, 4L),
            listOf(complete.screen(), complete.getParcelableExtra<Profile>("user")!!.id))
    }

    // 3. Minor registration

    @Test
    fun aMinorIsRegisteredWithAGuardianAfterASupervisorLoginAndSentToCardEnrollment() {
        val form = follow<RegisterMinorActivity>(Intent(TestApp.app, RegisterMinorActivity::class.java))
        // idleFor(0) runs pending main-thread work before each check, so the inflated page is
        // found once it exists.
        TestApp.waitUntil { idleFor(0); form.findViewById<View>(R.id.btn_register) != null }
        form.text(R.id.editTextFirstName, "Brian")
        form.text(R.id.editTextLastName, "Njeri")
        form.tap(R.id.btn_register)
        // Names alone are refused until a guardian is picked, and no screen starts.
        assertTrue(shown(form).contains("Select at least 1 guardian"))
        assertEquals(null, shadowOf(form).nextStartedActivityForResult)
        form.tap(R.id.btn_add_guardian)
        // The guardian picker lists four people; its first row is profile 3, as the guardian check
        // below confirms.
        TestApp.waitUntil { pickerList()?.adapter?.itemCount == 4 }
        click(pickerList()!!, 0)
        form.tap(R.id.btn_register)
        TestApp.supervisorLogin(form)
        TestApp.waitUntil { shadowOf(form).peekNextStartedActivityForResult() != null }
        val enroll = shadowOf(form).nextStartedActivityForResult.intent
        assertEquals(GateEnrollActivity::class.java.name, enroll.screen())
        // The test waits until the "Registering..." progress alert has closed, so the store has
        // been written before everyone() reads it.
        TestApp.waitUntil { ShadowDialog.getShownDialogs().none { it.isShowing && (it as? SweetAlertDialog)?.title() == "Registering..." } }
        val brian = enroll.getParcelableExtra<Profile>("user")!!
        // Brian gets id 6, after the five seeded profiles, with profile 3 as his only guardian.
        assertEquals(listOf(6L, "Brian Njeri", UserType.MINOR, listOf(3L)),
            listOf(brian.id, brian.name, brian.userType, brian.guardianIds!!.toList()))
        assertEquals(brian, everyone().first { it.id == 6L })
    }

    // 4. Completing a profile

    @Test
    fun aProfileIsCompletedWithItsPhotosSalutationStaffIdAndDepartment() {
        // Mary's stored profile is stripped of her staff ID, department and photos, so every
        // completion field is shown.
        val mary = stored("22334455").copy(staffId = null, departmentId = null, centerPhoto = null, idFrontPhoto = null)
        val form = follow<CompleteAdultProfileActivity>(Intent(TestApp.app, CompleteAdultProfileActivity::class.java).putExtra("user", mary))
        assertTrue(listOf(R.id.layout_person_photo_center, R.id.layout_id_front_photo, R.id.edit_staff_id,
            R.id.edit_staff_department).all { form.findViewById<View>(it).isShown })
        photo(form, R.id.layout_person_photo_center)
        photo(form, R.id.layout_id_front_photo)
        pickSheet(form, R.id.edit_adult_sub_type, "Mrs.")
        form.text(R.id.edit_staff_id, "STF012")
        // The completion form picks the department from an alert list, while the registration form
        // uses a bottom sheet.
        pickAlert(form, R.id.edit_staff_department, "Maintenance")
        form.tap(R.id.btn_register)
        TestApp.supervisorLogin(form)
        // Once the supervisor login is answered, the form saves and finishes, handing back the
        // completed profile as its result.
        TestApp.waitUntil { form.isFinishing }
        val done = shadowOf(form).resultIntent.getParcelableExtra<Profile>("user")!!
        assertEquals(listOf("Mrs.", "STF012", 2, true), listOf(done.salutation, done.staffId, done.departmentId, done.isComplete))
        assertEquals(done, stored("22334455"))
        // On the server the values sit under other names; "Maintenance" is department 2, and the
        // photo name matches the one on the profile.
        assertEquals(listOf("Mrs.", "STF012", 2L, done.centerPhoto),
            listOf("salutation", "vstaff_id", "department", "center_photo").map { StubServer.profiles()[1][it] })
    }

    // 5. Card enrollment

    @Test
    fun anAdultsCardIsEnrolledWithAFingerAndAMinorsWithTheCardOnly() {
        val screen = enrollScreen(stored("22334455"))
        // An adult's enrollment shows the finger step first. Finger choice 1 is then written to
        // the card as RIGHT_INDEX, with Mary's template.
        TestApp.waitUntil { screen.get().has(R.id.fingerprint_layout_container) }
        screen.get().findViewById<Spinner>(R.id.spinnerSelectFinger).setSelection(1)
        SimulatedSensor.placeFinger("mary")
        // The card step appears only after the sensor has read a finger.
        TestApp.waitUntil { screen.get().has(R.id.nfc_layout_container) }
        NfcCards.tap(screen, NEW_CARD)
        // The new serial is stored locally, sent to the server, and the screen ends with RESULT_OK
        // three seconds later.
        TestApp.waitUntil { stored("22334455").serial == NEW_CARD }
        assertEquals(EnrollmentData("RIGHT_INDEX", SimulatedSensor.template("mary")), NFCUtils.read(arrayOf(NfcCards.message(NEW_CARD))))
        assertEquals(NEW_CARD, StubServer.profiles()[1]["vserial"])
        idleFor(3)
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)

        // A minor's enrollment starts at the card step. The card is left holding a single empty
        // record, while the minor's profile (id 5) takes the serial.
        val minor = enrollScreen(everyone().first { it.userType == UserType.MINOR })
        assertTrue(minor.get().has(R.id.nfc_layout_container))
        NfcCards.tap(minor, LUCY_CARD)
        TestApp.waitUntil { everyone().first { it.id == 5L }.serial == LUCY_CARD }
        assertEquals(NdefRecord.TNF_EMPTY, NfcCards.message(LUCY_CARD).records.single().tnf)
    }

    @Test
    fun enrollmentNeedsTheFingerBeforeTheCardAndOffersCompletionForAnIncompleteProfile() {
        // Tapping a card before the finger is read raises an alert, and nothing is written to the
        // card or sent to the server.
        NfcCards.tap(enrollScreen(stored("22334455")), NEW_CARD)
        alerted("Complete all steps")
        assertEquals(listOf(null, null), listOf(NfcCards.message(NEW_CARD), StubServer.profiles()[1]["vserial"]))
        val tom = stored("44556677")
        val screen = enrollScreen(tom).get()
        // For Tom's incomplete profile, the enrollment screen first asks to complete it.
        assertEquals("Incomplete profile", sweet().title())
        press(SweetR.id.confirm_button)
        val complete = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(CompleteAdultProfileActivity::class.java.name, complete.screen())
        val done = tom.copy(centerPhoto = "uploads/tom.jpg", idFrontPhoto = "uploads/tom_id.jpg")
        // When completion returns a profile with both photos, the screen moves on to the finger
        // step.
        shadowOf(screen).receiveResult(complete, Activity.RESULT_OK, Intent().putExtra("user", done))
        assertTrue(screen.has(R.id.fingerprint_layout_container))
    }

    // 6. Re/enroll and card discharge

    @Test
    fun aCompleteProfileIsPickedForEnrollmentAndACardIsIdentifiedConfirmedAndDischarged() {
        // A controller is kept so the screen can be recreated as if the device were rotated.
        val screen = controller<SelectUserActivity>(Intent(TestApp.app, SelectUserActivity::class.java))
        TestApp.supervisorLogin(screen.get())
        screen.get().findViewById<TextInputLayout>(R.id.edit_user).editText!!.performClick()
        TestApp.waitUntil { pickerList()?.adapter?.itemCount == 4 }
        // Row 3 of the four-row picker is Mary, whose id is 2, as the enrollment intent shows.
        click(pickerList()!!, 3)
        // A rotation keeps the supervisor and the pick, and asks for no second login.
        screen.recreate()
        assertEquals(null, shadowOf(screen.get()).nextStartedActivityForResult)
        screen.get().tap(R.id.btn_continue)
        val enroll = next()!!
        assertEquals(listOf<Any?>(GateEnrollActivity::class.java.name, 2L, TestApp.SUPERVISOR),
            listOf(enroll.screen(), enroll.getParcelableExtra<Profile>("user")!!.id, enroll.getStringExtra("supervisor-serial")))

        // John's card is written first, so the discharge screen can read it.
        card(TestApp.STAFF_CARD, "john")
        val discharge = controller<GateDischargeActivity>(Intent(TestApp.app, GateDischargeActivity::class.java))
        TestApp.supervisorLogin(discharge.get())
        // An unknown card reports "User not found". The four seconds let that alert go before the
        // next tap.
        NfcCards.tap(discharge, NEW_CARD)
        alerted("User not found")
        idleFor(4)
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        // The first tap of John's card asks for confirmation. The second tap discharges him: his
        // serial is cleared locally and on the server, and the card is left empty.
        alerted("Discharge John Kamau?")
        NfcCards.tap(discharge, TestApp.STAFF_CARD)
        TestApp.waitUntil { stored("11223344").serial == null }
        assertEquals(null, StubServer.profiles()[0]["vserial"])
        assertEquals(NdefRecord.TNF_EMPTY, NfcCards.message(TestApp.STAFF_CARD).records.single().tnf)
    }

    // 7. Recording a movement

    @Test
    fun anEntryIsVerifiedByCardAndFingerAndRecordedWithItsVehicleAndCardHolders() {
        card(TestApp.STAFF_CARD, "john")
        card(ALICE_CARD, "alice")
        SimulatedSensor.placeFinger("john")
        // Movement type 0 is an entry. John's card and finger match, so the details form appears.
        val record = details(recordScreen(0, TestApp.STAFF_CARD))
        record.tap(R.id.transport_mode_car)
        record.text(R.id.vehicle_edit_text, "KDA 123X")
        record.text(R.id.passengers_edit_text, "3")
        record.tap(R.id.add_card_holder_button)
        // The card-holder picker lists one person: Alice, the only other person with a written
        // card.
        TestApp.waitUntil { pickerList()?.adapter?.itemCount == 1 }
        click(pickerList()!!, 0)
        record.tap(R.id.confirm_button)
        // Confirming sends two records: John's own, and Alice's as a card holder authorised by
        // John (id 1) and his card.
        TestApp.waitUntil { StubServer.records().size == 2 }
        val (john, alice) = StubServer.records()
        assertEquals(listOf("1", TestApp.STAFF_CARD, "entry", "car", "KDA 123X", "3", TestApp.deviceId, TestApp.SITE),
            listOf("user_id", "card_serial", "type", "transport_mode", "plate_number", "passengers_count", "device_uid",
                "site_serial").map { john[it] })
        assertEquals(listOf("3", ALICE_CARD, "1", TestApp.STAFF_CARD),
            listOf("user_id", "card_serial", "authorizer_id", "authorizer_card_serial").map { alice[it] })
        // Both records end up in the local store marked as synced, and the screen finishes three
        // seconds later.
        TestApp.waitUntil { runBlocking { records.getAll(TestApp.SITE) }.map { it.synced } == listOf(true, true) }
        idleFor(3)
        assertTrue(record.isFinishing)
    }

    @Test
    fun anExitIsRecordedAndItsResultOffersDischarge() {
        card(TestApp.STAFF_CARD, "john")
        SimulatedSensor.placeFinger("john")
        val record = details(recordScreen(2, TestApp.STAFF_CARD))
        record.tap(R.id.confirm_button)
        // Type 2 is an exit. Its result offers discharge, and the record has no transport mode
        // because none was chosen.
        TestApp.waitUntil { record.has(R.id.btn_discharge) }
        assertEquals(listOf("1", "exit", null), StubServer.records().single().let { listOf(it["user_id"], it["type"], it["transport_mode"]) })
        record.tap(R.id.btn_discharge)
        assertEquals(GateDischargeActivity::class.java.name, next()!!.screen())
        assertTrue(record.isFinishing)
    }

    @Test
    fun theDetailsConfirmThemselvesOnlyWhileShownAndUntouchedAndOutliveARotation() {
        card(TestApp.STAFF_CARD, "john")
        card(ALICE_CARD, "alice")
        SimulatedSensor.placeFinger("john")
        val edited = recordScreen(0, TestApp.STAFF_CARD)
        val form = details(edited)
        form.tap(R.id.add_card_holder_button)
        TestApp.waitUntil { pickerList()?.adapter?.itemCount == 1 }
        click(pickerList()!!, 0)
        // A row closed twice, before it has gone, is removed once.
        val holders = form.findViewById<RecyclerView>(R.id.card_holder_list)
        holders.measure(0, 0); holders.layout(0, 0, 600, 4000)
        val close = holders.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.close_btn)
        // A second click on the same close button must not remove another row.
        close.performClick(); close.performClick()
        assertEquals(0, holders.adapter!!.itemCount)
        // An edited form waits for its Confirm, also after the screen was left and came back.
        edited.pause().stop().start().resume()
        // Seven seconds pass without a record, and the Confirm button is still there.
        idleFor(7)
        assertTrue(form.has(R.id.confirm_button))
        edited.pause().stop().destroy()

        val untouched = recordScreen(2, TestApp.STAFF_CARD)
        details(untouched)
        // Not while the screen is stopped; once back, the untouched form confirms itself.
        untouched.pause().saveInstanceState(Bundle()).stop()
        idleFor(7)
        assertTrue(StubServer.records().isEmpty())
        // Once the screen is back, the untouched form confirms itself and sends one record.
        untouched.start().resume()
        idleFor(7)
        TestApp.waitUntil { untouched.get().has(R.id.btn_discharge) }
        assertEquals(1, StubServer.records().size)
        // The result and the verify step outlive a rotation.
        untouched.recreate()
        TestApp.waitUntil { untouched.get().has(R.id.btn_discharge) }
        // The recreated verify step verifies again; closing the screen stops it before another test.
        untouched.pause().stop().destroy()
    }

    @Test
    fun aWrongFingerIsRefusedUntilTriedAgainAndTheSettingTurnsTheCheckOff() {
        card(TestApp.STAFF_CARD, "john")
        SimulatedSensor.placeFinger("mary")
        // Type 1 is a checkpoint. Mary's finger fails John's card, and the confirm button on the
        // alert retries with the finger now on the sensor.
        val record = recordScreen(1, TestApp.STAFF_CARD)
        alerted("Fingerprint not verified")
        SimulatedSensor.placeFinger("john")
        press(SweetR.id.confirm_button)
        details(record)
        // Reaching the details sends nothing until Confirm is pressed.
        assertTrue(StubServer.records().isEmpty())

        // With disable_biometric set, the details appear even though no finger is on the sensor.
        TestApp.prefs.edit().putBoolean("disable_biometric", true).commit()
        SimulatedSensor.liftFinger()
        val unchecked = details(recordScreen(1, TestApp.STAFF_CARD))
        assertEquals("Kamau", unchecked.findViewById<EditText>(R.id.editTextLastName).text.toString())
    }

    @Test
    fun aMinorPassesWithAGuardiansCardAndFingerAndNotWithAnotherPersonsCard() {
        // The seeded profile at index 4 (Lucy, id 5) gets LUCY_CARD on the server, and the card
        // itself is cleared, as a minor's card is.
        giveCard(4, LUCY_CARD)
        NFCUtils.clear(NfcCards.tag(LUCY_CARD))
        card(ALICE_CARD, "alice")
        card(TestApp.STAFF_CARD, "john")
        SimulatedSensor.placeFinger("john")
        val record = recordScreen(0, LUCY_CARD)
        TestApp.waitUntil { record.get().has(R.id.nfc_layout_container) }
        // A minor's card asks for a guardian's card. John is not Lucy's guardian, so his card is
        // refused.
        NfcCards.tap(record, TestApp.STAFF_CARD)
        alerted("Not minor's parent/guardian")
        idleFor(3)
        // Alice is the guardian, but the finger on the sensor is John's. After Alice's finger is
        // placed, the alert's retry verifies her.
        NfcCards.tap(record, ALICE_CARD)
        alerted("Fingerprint not verified")
        val retry = sweet()
        assertEquals(View.VISIBLE, retry.findViewById<View>(SweetR.id.confirm_button).visibility)
        SimulatedSensor.placeFinger("alice")
        press(SweetR.id.confirm_button)
        details(record).tap(R.id.confirm_button)
        TestApp.waitUntil { StubServer.records().size == 1 }
        idleFor(1)
        assertFalse(retry.isShowing)
        // Lucy's record names Alice (id 3) and her card as the authoriser, and the retry alert has
        // closed.
        assertEquals(listOf("5", LUCY_CARD, "3", ALICE_CARD),
            listOf("user_id", "card_serial", "authorizer_id", "authorizer_card_serial").map { StubServer.records()[0][it] })
    }

    @Test
    fun aStrangersCardIsRefusedAndAnIncompleteProfileLeadsToCompletionOrMayBeIgnored() {
        // Index 3 is Tom (id 4), whose incomplete profile leads to the completion offer.
        giveCard(3, TOM_CARD)
        card(TOM_CARD, "tom")
        card(NEW_CARD, "stranger")
        val login = loginScreen(0)
        NfcCards.tap(login, NEW_CARD)
        alerted("User not found")
        idleFor(4)
        NfcCards.tap(login, TOM_CARD)
        alerted("Incomplete profile")
        press(SweetR.id.confirm_button)
        val complete = shadowOf(login.get()).nextStartedActivityForResult.intent
        assertEquals(CompleteAdultProfileActivity::class.java.name, complete.screen())
        // Cancelling completion brings the alert back. Its cancel button goes on to the record
        // screen with allow-incomplete set to true.
        shadowOf(login.get()).receiveResult(complete, Activity.RESULT_CANCELED, null)
        assertEquals("Incomplete profile", sweet().title())
        press(SweetR.id.cancel_button)
        val record = next()!!
        assertEquals(listOf<Any?>(AddGateRecordActivity::class.java.name, 4L, true), listOf(record.screen(),
            record.getParcelableExtra<Profile>("gate-user")!!.id, record.getBooleanExtra("allow-incomplete", false)))
    }

    @Test
    fun whereAllowedAnIdOrPhoneNumberIdentifiesThePersonAndTheirOwnCardIsRecorded() {
        val intent = Intent(TestApp.app, GateLoginActivity::class.java).putExtra("gate-action", GateAction.ENTRY)
        // With allow-incomplete, the login takes an ID or phone number. An unknown number sets an
        // error on the field.
        val login = follow<GateLoginActivity>(intent.putExtra("allow-incomplete", true))
        login.text(R.id.id_edit_text, "0799000000")
        login.tap(R.id.continue_btn)
        TestApp.waitUntil { login.findViewById<EditText>(R.id.id_edit_text).error != null }
        login.text(R.id.id_edit_text, "0711000003")
        login.tap(R.id.continue_btn)
        TestApp.waitUntil { shadowOf(TestApp.app).peekNextStartedActivity() != null }
        details(controller(next())).tap(R.id.confirm_button)
        TestApp.waitUntil { StubServer.records().size == 1 }
        // Alice's phone number leads to a record holding her own card serial, not a card that was
        // tapped.
        assertEquals(listOf("3", ALICE_CARD), StubServer.records()[0].let { listOf(it["user_id"], it["card_serial"]) })
    }

    // 8. Users

    @Test
    fun aStoredPersonIsSearchedOpenedEditedAfterASupervisorLoginAndSentToEnrollment() {
        val users = follow<UsersActivity>(Intent(TestApp.app, UsersActivity::class.java))
        // The users screen asks for a supervisor login when it opens, and lists the five stored
        // people once they have loaded.
        TestApp.supervisorLogin(users)
        val list = users.findViewById<RecyclerView>(R.id.users_list)
        TestApp.waitUntil { list.adapter?.itemCount == 5 }
        users.text(R.id.search_edit_text, "Njeri")
        TestApp.waitUntil { list.adapter!!.itemCount == 2 }
        click(list, 0)
        val edit = follow<EditUserActivity>(next())
        edit.text(R.id.editTextFirstName, "Alicia")
        // The screen is ready for saving once the type field has a click listener, which the test
        // takes to mean its data has loaded.
        TestApp.waitUntil { edit.findViewById<View>(R.id.editTextType).hasOnClickListeners() }
        edit.tap(R.id.btn_save)
        TestApp.waitUntil { stored("33445566").firstName == "Alicia" }
        // The saved first name reaches the local store and the server's third profile. Enroll then
        // passes the supervisor on and closes the edit screen.
        assertEquals("Alicia", StubServer.profiles()[2]["vstaff_firstname"])
        edit.tap(R.id.btn_enroll)
        val enroll = next()!!
        assertEquals(listOf<Any?>(GateEnrollActivity::class.java.name, 3L, TestApp.SUPERVISOR),
            listOf(enroll.screen(), enroll.getParcelableExtra<Profile>("user")!!.id, enroll.getStringExtra("supervisor-serial")))
        assertTrue(edit.isFinishing)
    }

    @Test
    fun aMinorIsShownReadOnlyAndAStaffMembersNewDepartmentIsStored() {
        val lucy = editScreen("Lucy Njeri")
        // Lucy's profile shows only the minor layout.
        assertEquals(listOf(false, true), listOf(R.id.adult_layout, R.id.minor_layout).map { lucy.has(it) })
        val john = editScreen("John Kamau")
        TestApp.waitUntil { john.findViewById<View>(R.id.editTextType).hasOnClickListeners() }
        pickAlert(john, R.id.edit_staff_department, "Maintenance")
        john.tap(R.id.btn_save)
        // The save is done once the server has department 2 and the save button is enabled again.
        TestApp.waitUntil { StubServer.profiles()[0]["department"] == 2L && john.findViewById<View>(R.id.btn_save).isEnabled }
        assertEquals(2, stored("11223344").departmentId)
    }

    // 9. The workers

    @Test
    fun aRecordTakenOfflineIsStoredAndSentLaterByTheSyncWorker() {
        card(TestApp.STAFF_CARD, "john")
        SimulatedSensor.placeFinger("john")
        // The server setting is pointed away from the stub server so the send fails. The record is
        // kept unsynced, and the setting is put back before the worker runs.
        val server = System.getProperty("safeguard.server")
        System.setProperty("safeguard.server", "http://127.0.0.1:1/")
        val record = details(recordScreen(1, TestApp.STAFF_CARD))
        record.tap(R.id.confirm_button)
        TestApp.waitUntil { idleFor(1); record.isFinishing }
        System.setProperty("safeguard.server", server)
        assertEquals(listOf(false), runBlocking { records.getAll(TestApp.SITE) }.map { it.synced })
        work(SyncRecordWorker::class.java)
        // The sync worker sends the stored checkpoint, and the local copy is then marked synced.
        assertEquals(listOf("1", "checkpoint"), StubServer.records().single().let { listOf(it["user_id"], it["type"]) })
        assertEquals(listOf(true), runBlocking { records.getAll(TestApp.SITE) }.map { it.synced })
    }

    @Test
    fun theDeleteWorkerDeletesTheSentRecordsOlderThanThreeMonths() {
        // Nanoseconds are zeroed so the times read back can be compared by equality with the ones
        // inserted.
        val now = LocalDateTime.now().withNano(0)
        val sent = GateRecord(deviceId = "d", siteSerial = TestApp.SITE, userId = 1, cardSerial = TestApp.STAFF_CARD,
            type = GateRecordType.ENTRY, createdAt = now.minusMonths(4), synced = true)
        // Three records: synced and four months old, unsynced and four months old, and synced and
        // two months old. Only the first one is expected to be deleted.
        runBlocking { records.insert(listOf(sent, sent.copy(synced = false), sent.copy(createdAt = now.minusMonths(2)))) }
        work(DeleteRecordWorker::class.java)
        assertEquals(listOf(false to now.minusMonths(4), true to now.minusMonths(2)),
            runBlocking { records.getAll(TestApp.SITE) }.map { it.synced to it.createdAt })
    }

    // Helpers

    private fun next(): Intent? = shadowOf(TestApp.app).nextStartedActivity

    private fun Intent.screen() = component!!.className

    /**
     * Like controller, but returns the activity itself.
     */
    private fun <T : Activity> follow(intent: Intent?): T = controller<T>(intent).get()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> controller(intent: Intent?): ActivityController<T> =
        Robolectric.buildActivity(Class.forName(intent!!.screen()) as Class<T>, intent).setup().also { opened += it }

    /** The screens a test opened; closed after it, so no form of theirs confirms itself in a later test. */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeScreens() = opened.forEach { runCatching { it.pause().stop().destroy() } }

    private fun click(list: RecyclerView, position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // The list is laid out tall enough for every row to have a view holder before one is
        // clicked.
        list.measure(0, 0); list.layout(0, 0, 600, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.has(id: Int) = findViewById<View>(id)?.isShown == true

    private fun Activity.text(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * 100 ms are added so tasks due exactly at the limit also run; for example, 3 seconds becomes
     * 3100 ms.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 100))

    /**
     * The cast fails if the latest dialog is not a SweetAlertDialog.
     */
    private fun sweet(): SweetAlertDialog = ShadowDialog.getLatestDialog() as SweetAlertDialog

    private fun SweetAlertDialog.title() = findViewById<TextView>(SweetR.id.title_text).text.toString()

    private fun SweetAlertDialog.content() = findViewById<TextView>(SweetR.id.content_text).text.toString()

    private fun press(button: Int) = sweet().findViewById<View>(button).performClick()

    /** Waits for an alert whose title or text is [text]. */
    private fun alerted(text: String) = TestApp.waitUntil {
        (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.let { text == it.title() || text == it.content() } == true
    }

    /**
     * Lists the view and all its descendants depth first, with the root first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** The texts on the screen, once what was posted to it (a snackbar) is there. */
    private fun shown(form: Activity): List<String> {
        // The looper is idled so a snackbar posted by the click is in the view tree before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(form.window.decorView)
    }

    private fun pickerList(): RecyclerView? = ShadowDialog.getLatestDialog()?.findViewById(R.id.gate_user_list)

    private fun stored(idNumber: String): Profile = runBlocking { profiles.findByIdOrPhoneNumber(idNumber)!! }

    /** The people stored, once the store has answered. */
    private fun everyone(): List<Profile> {
        // listAll returns LiveData, which gets no value until it is observed, so an empty observer
        // is attached forever and the test waits for the first value.
        val live = runBlocking { profiles.listAll() }.also { it.observeForever {} }
        TestApp.waitUntil { live.value != null }
        return live.value!!
    }

    /** The server gives the seeded profile at [index] the [card]; the store is loaded again. */
    private fun giveCard(index: Int, card: String) {
        // Changes the stub server's seeded entry directly, and reloads the store so the new serial
        // is stored locally.
        StubServer.profiles()[index]["vserial"] = card
        runBlocking { profiles.loadAll() }
    }

    /** Writes the card as enrollment does, with the template of [finger]. */
    private fun card(id: String, finger: String) =
        NFCUtils.write(NfcCards.tag(id), EnrollmentData("RIGHT_THUMB", SimulatedSensor.template(finger)))

    private fun work(worker: Class<out ListenableWorker>) {
        val workManager = WorkManager.getInstance(TestApp.app)
        val request = OneTimeWorkRequest.Builder(worker).build()
        workManager.enqueue(request)
        // get() on the work-info future blocks until it resolves, and the wait goes on until the
        // worker has succeeded.
        TestApp.waitUntil { workManager.getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
    }

    /** The adult form, once its page and its user types are there. */
    private fun adultForm(form: ActivityController<RegisterAdultActivity> =
        controller(Intent(TestApp.app, RegisterAdultActivity::class.java))): RegisterAdultActivity {
        // The user type field is enabled once the types have loaded. idleFor(0) first runs pending
        // work so the page is inflated.
        TestApp.waitUntil { idleFor(0); form.get().findViewById<View>(R.id.edit_user_type)?.isEnabled == true }
        return form.get()
    }

    /** Opens the field's bottom-sheet list and chooses [item]. */
    private fun pickSheet(form: Activity, field: Int, item: String) {
        TestApp.waitUntil { form.findViewById<View>(field).isEnabled }
        form.tap(field)
        // The bottom sheet's rows live in a RecyclerView, so it is laid out and the row whose
        // texts include the item is clicked.
        val list = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        list.measure(0, 0); list.layout(0, 0, 600, 4000)
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { item in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(item, form.findViewById<EditText>(field).text.toString())
    }

    /** Opens the field's alert list once its items have loaded and chooses [item]. */
    private fun pickAlert(form: Activity, field: Int, item: String) {
        // The field gets its click listener once its items have loaded, so that is the ready
        // signal for this picker.
        TestApp.waitUntil { form.findViewById<View>(field).hasOnClickListeners() }
        form.tap(field)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if no item's text matches.
        list.performItemClick(null, (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(item, form.findViewById<EditText>(field).text.toString())
    }

    /** Takes the photo of the tile: the camera screen answers with a JPEG (or is cancelled). */
    private fun photo(form: Activity, tile: Int, result: Int = Activity.RESULT_OK) {
        form.tap(tile)
        // The tile must start the image capture screen. Its answer is faked with an 8 by 8 JPEG,
        // or with a cancel carrying the same extras.
        val capture = shadowOf(form).nextStartedActivityForResult
        assertEquals(ImageCaptureActivity::class.java.name, capture.intent.screen())
        val jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
        }.toByteArray()
        shadowOf(form).receiveResult(capture.intent, result, Intent().putExtra("image", jpeg))
        // The looper is idled so the form handles the result before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun country(form: Activity) {
        form.tap(R.id.editTextCountry)
        val sheet = ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.content)
        views(sheet).filterIsInstance<EditText>().first().setText("Kenya")
        val countries = views(sheet).filterIsInstance<ListView>().first()
        // The country list may have no laid-out child yet, so a placeholder View is passed to
        // stand for the clicked row.
        countries.performItemClick(countries.getChildAt(0) ?: View(form), 0, 0)
        assertEquals("+254", form.findViewById<EditText>(R.id.editTextPhone).text.toString())
    }

    private fun loginScreen(type: Int): ActivityController<Activity> {
        // The simulated sensor is attached before the login screen opens, because finger checks
        // come after the card tap.
        SimulatedSensor.attach(TestApp.app)
        val types = follow<SelectGateRecordTypeActivity>(Intent(TestApp.app, SelectGateRecordTypeActivity::class.java))
        // Clicks the movement-type tile and launches the login screen it started, recorded in
        // opened like every other screen.
        click(types.findViewById(R.id.actions_list), type)
        return controller(next())
    }

    /** Picks the movement [type] (0 entry, 1 checkpoint, 2 exit) and taps [card] on the login screen. */
    private fun recordScreen(type: Int, card: String): ActivityController<AddGateRecordActivity> {
        // Tapping a card on the login screen starts the record screen asynchronously, hence the
        // wait.
        NfcCards.tap(loginScreen(type), card)
        TestApp.waitUntil { shadowOf(TestApp.app).peekNextStartedActivity() != null }
        return controller(next())
    }

    /** The record screen once the person is verified and the details are asked. */
    private fun details(record: ActivityController<out Activity>): Activity {
        // The Confirm button exists only after verification has passed, so its presence marks the
        // details step.
        TestApp.waitUntil { record.get().findViewById<View>(R.id.confirm_button) != null }
        return record.get()
    }

    private fun enrollScreen(user: Profile): ActivityController<GateEnrollActivity> {
        SimulatedSensor.attach(TestApp.app)
        // Enrollment gets the profile and the supervisor serial as extras, just as the
        // registration and selection screens pass them.
        return controller(Intent(TestApp.app, GateEnrollActivity::class.java).putExtra("user", user)
            .putExtra("supervisor-serial", TestApp.SUPERVISOR))
    }

    /**
     * The person is picked by full name from the stored profiles and opened for editing with the
     * supervisor serial.
     */
    private fun editScreen(name: String): EditUserActivity = follow(Intent(TestApp.app, EditUserActivity::class.java)
        .putExtra("gate-user", everyone().first { it.name == name }).putExtra("supervisor-serial", TestApp.SUPERVISOR))

    /** Runs the supervisor login the screen opened, with the supervisor's card, and hands back its result. */

    companion object {
        // Card serials used by the tests. Alice's, Tom's and Lucy's are tied to profiles only
        // through card or giveCard. NEW_CARD belongs to no stored profile, which is why it reports
        // "User not found".
        const val ALICE_CARD = "04c1c2c3c4c503"
        const val TOM_CARD = "04c1c2c3c4c504"
        const val LUCY_CARD = "04c1c2c3c4c505"
        const val NEW_CARD = "04c1c2c3c4c5ff"
    }
}
