/*
 * Drives the gatebook screens under Robolectric the way a guard uses them: the menu, quick
 * registration with a supervisor login, duplicate warnings while typing, re-enrollment, search,
 * and recording an entry. Every test starts logged in through TestApp.setUp. Most tests open their
 * screen through fromGatebook, which loads the stub server's people into the store before clicking
 * a menu tile. next() reads each started activity off the application shadow, and follow then
 * launches it for real, so every step sees the intent the previous screen built. Dialogs are read
 * as ShadowDialog's latest dialog. idleFor moves the main looper's clock forward so delayed alerts
 * and closes happen.
 */
package ke.co.safeguard.biometrics.gatebook

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayOutputStream
import java.time.Duration
import ke.co.safeguard.biometrics.R
import ke.co.safeguard.biometrics.TestApp
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity
import ke.co.safeguard.biometrics.common.profile.Profile
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity
import ke.co.safeguard.biometrics.gatekeeper.record.AddGateRecordActivity
import ke.co.safeguard.biometrics.gatekeeper.record.GateLoginActivity
import ke.co.safeguard.biometrics.gatekeeper.record.SelectGateRecordTypeActivity
import ke.co.safeguard.biometrics.server.StubServer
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
import org.robolectric.shadows.ShadowDialog

/** The gatebook's jobs as a guard runs them, from the dashboard's Gatebook tile. */
@RunWith(RobolectricTestRunner::class)
class GatebookJobsTest {
    @Before
    fun setUp() = TestApp.setUp(loggedIn = true)

    @Test
    fun theMenuOpensItsFourScreens() {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Position 2 of the dashboard's actions list is the Gatebook tile; the click starts
        // GatebookActivity, which follow then launches.
        click(dashboard.findViewById(R.id.actions_list), 2)
        val gatebook = follow<GatebookActivity>(next())
        // Each of the four tiles is clicked in turn and its intent is taken off the queue right
        // away, so the list's order is the tile order, 0 to 3.
        val opened = (0..3).map { click(gatebook.findViewById(R.id.actions_list), it); next() }
        assertEquals(listOf(RegisterActivity::class.java, SelectEnrollActivity::class.java,
            SelectGateRecordTypeActivity::class.java, SearchActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
        // The record tile's intent carries allow-incomplete set to true, which the last test
        // depends on when it records Tom's incomplete profile.
        assertTrue(opened[2].getBooleanExtra("allow-incomplete", false))
    }

    @Test
    fun quickRegistrationRegistersStoresAndOpensEnrollment() {
        val form = fromGatebook<RegisterActivity>(0)
        fill(form, "Guard", "99887766")
        form.text(R.id.edit_staff_id, "STF009")
        pick(form, R.id.edit_staff_department, "Security")
        form.findViewById<View>(R.id.layout_person_photo).performClick()
        // The photo tile starts a capture screen for a result. The test answers it directly with
        // RESULT_OK and an image extra that holds a small JPEG.
        val photo = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).receiveResult(photo.intent, Activity.RESULT_OK, Intent().putExtra("image", jpeg()))

        form.findViewById<View>(R.id.register_btn).performClick()
        // Register first opens a supervisor login; the entry is taken off the queue and TestApp
        // answers it with the supervisor's card.
        supervisorLogin(form)
        TestApp.waitUntil { dialogText(cn.pedant.SweetAlert.R.id.title_text) == "Registration successful" }
        // After the success alert, the clock is moved forward three seconds, by which time the
        // enrollment screen is expected to have been started.
        idleFor(3)
        val enroll = shadowOf(form).nextStartedActivityForResult
        assertEquals(GateEnrollActivity::class.java.name, enroll.intent.component!!.className)
        val user = enroll.intent.getParcelableExtra<Profile>("user")!!
        // The profile passed on holds the name and phone number from fill, the staff ID typed
        // above, and department 1 for the "Security" pick.
        assertEquals(listOf("Jane Wairimu", "STF009", 1, "+254700111222"), listOf(user.name, user.staffId, user.departmentId, user.phoneNumber))
        assertEquals(TestApp.SUPERVISOR, enroll.intent.getStringExtra("supervisor-serial"))
        // The centre photo on the profile is the name of the first upload the stub server
        // received, and the ID-front photo was never taken.
        assertEquals(StubServer.uploads()[0]["name"], user.centerPhoto)
        assertNull(user.idFrontPhoto)
        // The new person was also stored locally and can be found by the ID number that fill
        // typed.
        assertEquals(user, runBlocking { form.profileRepository.findByIdOrPhoneNumber("99887766") })
        val enrollment = follow<GateEnrollActivity>(enroll.intent)
        assertEquals(View.VISIBLE, enrollment.findViewById<View>(R.id.fingerprint_layout_container).visibility)
        // When enrollment reports RESULT_OK, the registration form finishes.
        shadowOf(form).receiveResult(enroll.intent, Activity.RESULT_OK, null)
        assertTrue(form.isFinishing)
    }

    @Test
    fun theFormRefusesEmptyRequiredFieldsAndFlagsStoredPeopleWhileTyping() {
        val form = fromGatebook<RegisterActivity>(0)
        val register = form.findViewById<View>(R.id.register_btn)
        register.performClick()
        // Validation stops at the first empty field, in this order: user type, then staff ID only
        // for a guard, then first name.
        assertEquals("Select user type", form.findViewById<EditText>(R.id.edit_user_type).error)
        pick(form, R.id.edit_user_type, "Guard")
        register.performClick()
        assertEquals("Enter staff ID", form.findViewById<EditText>(R.id.edit_staff_id).error)
        // Changing the type to Visitor hides the staff ID field, so the next click moves on to the
        // first name.
        pick(form, R.id.edit_user_type, "Visitor")
        assertEquals(View.GONE, form.findViewById<View>(R.id.edit_staff_id).visibility)
        register.performClick()
        assertEquals("Enter first name", form.findViewById<EditText>(R.id.edit_first_name).error)
        // While a field is still missing, the form starts no screen, not even the supervisor
        // login.
        assertNull(shadowOf(form).nextStartedActivityForResult)

        // Typing a stored person's ID number, staff ID or phone number raises a warning about a
        // second later that names the person and the field that matched.
        for ((field, value, who) in listOf(Triple(R.id.edit_id_number, "11223344", "John Kamau with ID number"),
            Triple(R.id.edit_staff_id, "STF002", "Mary Achieng with Staff ID"),
            Triple(R.id.edit_phone_number, "0711000003", "Alice Njeri with phone number"))) {
            form.text(field, value)
            idleFor(1)
            assertEquals("$who - $value already exists.", dialogText(cn.pedant.SweetAlert.R.id.content_text))
        }
        // Only complete profiles are flagged: Tom's has no photos.
        form.text(R.id.edit_id_number, "44556677")
        idleFor(1)
        // The latest dialog still holds the Alice warning from the loop, which shows that Tom's ID
        // number raised no new one.
        assertTrue(dialogText(cn.pedant.SweetAlert.R.id.content_text)!!.startsWith("Alice"))
    }

    @Test
    fun aPhotoNotTakenIsToldAndARefusedRegistrationStoresNothing() {
        val form = fromGatebook<RegisterActivity>(0)
        form.findViewById<View>(R.id.layout_id_photo).performClick()
        val photo = shadowOf(form).nextStartedActivityForResult
        // A cancelled capture comes back with no data, and the form reports it in an alert.
        shadowOf(form).receiveResult(photo.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Photo not taken", dialogText(cn.pedant.SweetAlert.R.id.content_text))

        // Tom is on the server with this ID number; his stored profile is incomplete, so the form lets it through.
        fill(form, "Visitor", "44556677")
        form.findViewById<View>(R.id.register_btn).performClick()
        supervisorLogin(form)
        // The stub server refuses the duplicate ID number. After that, no enrollment starts, the
        // server and the store both still hold the five seeded profiles, and the form stays open.
        TestApp.waitUntil { dialogText(cn.pedant.SweetAlert.R.id.content_text) == "A user with this ID number exists." }
        idleFor(4)
        assertNull(shadowOf(form).nextStartedActivityForResult)
        assertEquals(5, StubServer.profiles().size)
        assertEquals(5, runBlocking { form.profileRepository.count() })
        assertFalse(form.isFinishing)
    }

    @Test
    fun reEnrollPicksAStoredPersonAfterASupervisorLogin() {
        val screen = fromGatebook<SelectEnrollActivity>(1)
        // The re-enroll screen asks for a supervisor login as soon as it opens; only after the
        // login do its buttons act.
        supervisorLogin(screen)
        screen.findViewById<View>(R.id.btn_discharge).performClick()
        assertEquals(GateDischargeActivity::class.java.name, next().component!!.className)
        screen.findViewById<View>(R.id.btn_continue).performClick()
        // Continue with no person picked starts nothing.
        assertNull(next())
        val field = screen.findViewById<TextInputLayout>(R.id.edit_user)
        field.editText!!.performClick()
        // Clicking the field opens a dialog whose picker lists the five stored profiles once they
        // have loaded.
        TestApp.waitUntil { latestPickerList()?.adapter?.itemCount == 5 }
        val list = latestPickerList()!!
        // Measuring and laying out the list makes the RecyclerView create its rows; without it,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 600, 2000)
        click(list, 4)
        assertEquals("Tom Mwangi", field.editText!!.text.toString())
        screen.findViewById<View>(R.id.btn_continue).performClick()
        val enroll = next()
        assertEquals(GateEnrollActivity::class.java.name, enroll.component!!.className)
        // Row 4 is Tom, whose profile id is 4; once the enrollment screen starts, the re-enroll
        // screen finishes.
        assertEquals(4L, enroll.getParcelableExtra<Profile>("user")!!.id)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withoutASupervisorReEnrollClosesAndTheFormSendsNothing() {
        val screen = fromGatebook<SelectEnrollActivity>(1)
        // Cancelling the supervisor login closes the re-enroll screen.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)

        val form = fromGatebook<RegisterActivity>(0)
        fill(form, "Visitor", "99887766")
        form.findViewById<View>(R.id.register_btn).performClick()
        // For the form, a cancelled supervisor login leaves the form open, shows no dialog and
        // sends nothing to the server.
        shadowOf(form).receiveResult(shadowOf(form).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        idleFor(1)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertEquals(5, StubServer.profiles().size)
        assertFalse(form.isFinishing)
    }

    @Test
    fun searchShowsMatchesAndOffersRegistrationWhenNoneMatch() {
        val screen = fromGatebook<SearchActivity>(3)
        val list = screen.findViewById<RecyclerView>(R.id.users_list)
        // The list first shows all five stored profiles, then narrows as text is typed: two for
        // "Njeri", one for a phone number, and none for an unknown name.
        TestApp.waitUntil { list.adapter!!.itemCount == 5 }
        screen.text(R.id.search_edit_text, "Njeri")
        TestApp.waitUntil { list.adapter!!.itemCount == 2 }
        screen.text(R.id.search_edit_text, "0711000004")
        TestApp.waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.empty_layout).visibility)
        screen.text(R.id.search_edit_text, "Zawadi")
        TestApp.waitUntil { list.adapter!!.itemCount == 0 }
        // With no match, the empty layout appears, and its register button opens the registration
        // form.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_layout).visibility)
        screen.findViewById<View>(R.id.register_btn).performClick()
        assertEquals(RegisterActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun entryFromTheGatebookRecordsAnIncompleteProfile() {
        val types = fromGatebook<SelectGateRecordTypeActivity>(2)
        click(types.findViewById(R.id.actions_list), 0)
        val login = follow<GateLoginActivity>(next())
        login.text(R.id.id_edit_text, "44556677")
        login.findViewById<View>(R.id.continue_btn).performClick()
        // The ID login looks the person up in the background, so the test waits until a screen has
        // been started.
        TestApp.waitUntil { shadowOf(TestApp.app).peekNextStartedActivity() != null }
        val record = Robolectric.buildActivity(AddGateRecordActivity::class.java, next()).setup().get()
        assertEquals("Tom Mwangi", record.supportActionBar!!.title)
        record.findViewById<View>(R.id.confirm_button).performClick()
        TestApp.waitUntil { StubServer.records().isNotEmpty() }
        // The recorded entry names Tom, whose profile id is 4.
        assertEquals("4", StubServer.records()[0]["user_id"])
    }

    /**
     * Takes the next activity the app started off the queue, or null if there is none; each call
     * uses up one entry.
     */
    private fun next() = shadowOf(TestApp.app).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> follow(intent: Intent?): T =
        Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<T>, intent).setup().get()

    /**
     * The looper is idled first so the list has bound its rows, and again afterwards so the work
     * the click handler posted runs.
     */
    private fun click(list: RecyclerView, position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.text(id: Int, text: String) {
        findViewById<EditText>(id).setText(text)
    }

    /** Fills the form as a [type] named Jane Wairimu from Kenya, with the phone +254700111222. */
    private fun fill(form: Activity, type: String, idNumber: String) {
        pick(form, R.id.edit_user_type, type)
        form.text(R.id.edit_first_name, "Jane")
        form.text(R.id.edit_last_name, "Wairimu")
        form.findViewById<View>(R.id.editTextCountry).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        find(sheet, EditText::class.java)!!.setText("Kenya")
        find(sheet, ListView::class.java)!!.performItemClick(null, 0, 0)
        assertEquals("+254", form.findViewById<EditText>(R.id.edit_phone_number).text.toString())
        form.text(R.id.edit_phone_number, "+254700111222")
        form.text(R.id.edit_id_number, idNumber)
    }

    /**
     * Returns null when there is no dialog, when the latest dialog is no longer showing, or when
     * it has no view with that id.
     */
    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(id)?.text?.toString()

    /** Opens the form's picker field once its items have loaded and chooses [item]. */
    private fun pick(form: Activity, field: Int, item: String) {
        // The field is enabled only once its items have loaded, so the test waits for that before
        // it opens the picker.
        TestApp.waitUntil { form.findViewById<View>(field).isEnabled }
        form.findViewById<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list = dialog.listView
        // The position is found by matching the item's text; first throws if no item matches.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == item }
        list.performItemClick(null, position, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(item, form.findViewById<EditText>(field).text.toString())
    }

    /**
     * Searches depth first from root and returns the first view of the given type, the root itself
     * included.
     */
    private fun <V : View> find(root: View, type: Class<V>): V? = if (type.isInstance(root)) type.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    private fun latestPickerList(): RecyclerView? =
        ShadowDialog.getLatestDialog()?.findViewById(R.id.gate_user_list)

    /** Runs the supervisor login the screen opened, with the supervisor's card, and hands back its result. */
    private fun supervisorLogin(from: Activity) {
        // The next started activity must be the supervisor login; reading it takes it off the
        // queue.
        assertEquals(SupervisorLoginActivity::class.java.name, next().component!!.className)
        TestApp.supervisorLogin(from)
    }

    /** Opens the gatebook menu with the site's people stored, and the screen behind its [tile]. */
    private fun <T : Activity> fromGatebook(tile: Int): T {
        val gatebook = Robolectric.buildActivity(GatebookActivity::class.java).setup().get()
        // The people are stored before the tile is clicked, so the screen behind it finds them.
        runBlocking { gatebook.repository.loadAll() }
        click(gatebook.findViewById(R.id.actions_list), tile)
        // The gatebook's own record of the start is taken and thrown away; the intent used is the
        // one on the application's queue.
        shadowOf(gatebook).nextStartedActivityForResult
        return follow(next())
    }

    /**
     * Runs the main-looper tasks that fall due within the given seconds, moving the clock forward
     * by that amount.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * An 8 by 8 bitmap compressed as a JPEG at quality 80 is enough for a screen to accept it as a
     * photo.
     */
    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, it)
    }.toByteArray()
}
