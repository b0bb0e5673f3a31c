package ke.co.safeguard.biometrics

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import android.provider.Settings
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.morpho.android.usb.SimulatedSensor
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity
import ke.co.safeguard.biometrics.server.StubServer
import ke.co.safeguard.biometrics.utils.PrefUtils
import ke.co.safeguard.stubs.nfc.NfcCards
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** What the tests share: the app as its host runs it, the backend replacement, the devices. */
object TestApp {
    const val INSTANCE = "demo"
    const val SITE = "04a1b2c3d4e501"
    const val SUPERVISOR = "04d1e2f3a4b501"
    const val STAFF_CARD = "04c1c2c3c4c501"

    val app: SafeguardApp get() = RuntimeEnvironment.getApplication() as SafeguardApp

    val prefs: SharedPreferences get() = app.getSharedPreferences(PrefUtils.fileName, Context.MODE_PRIVATE)

    /**
     * A missing ANDROID_ID becomes an empty string.
     */
    val deviceId: String get() = Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * Starts the backend replacement and points the app at it; NFC on with blank cards, no sensor
     * attached. WorkManager is a static singleton that an earlier test's app made: each test gets one
     * for its own app.
     */
    fun setUp(loggedIn: Boolean = false) {
        val config = app.workManagerConfiguration
        // Built from the current app's configuration so its worker factory builds the workers, not
        // one kept from an earlier test's app.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        System.setProperty("safeguard.server", StubServer.start(0))
        NfcCards.setUp()
        NfcCards.reset()
        SimulatedSensor.reset()
        // A fixed id keeps deviceId the same in every test and in what the server receives.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f0a2b3c4d5e6f")
        // commit writes at once, so the login state is in place before the test builds any screen.
        if (loggedIn) prefs.edit().putString("instance-name", INSTANCE).putString("site-serial", SITE)
            .putString("device-id", deviceId).putString("site-name", "Main Gate").commit()
    }

    /** Runs the supervisor login that [from] opened, with the supervisor's card, and hands back its result. */
    fun supervisorLogin(from: Activity) {
        // Takes the request off the queue, so each call handles the next login started.
        val request = shadowOf(from).nextStartedActivityForResult
        assertEquals(SupervisorLoginActivity::class.java.name, request.intent.component!!.className)
        val login = Robolectric.buildActivity(SupervisorLoginActivity::class.java, request.intent).setup()
        NfcCards.tap(login, SUPERVISOR)
        // The login finishes only after the tapped card is processed in the background.
        waitUntil { login.get().isFinishing }
        shadowOf(from).receiveResult(request.intent, shadowOf(login.get()).resultCode, shadowOf(login.get()).resultIntent)
    }

    /** Runs the main looper until [condition] holds, while background work goes on. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // A wall-clock deadline; each round idles the main looper first, so a condition already
        // true returns without sleeping.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
            // The short sleep lets background threads progress between checks.
            Thread.sleep(20)
        }
    }
}
