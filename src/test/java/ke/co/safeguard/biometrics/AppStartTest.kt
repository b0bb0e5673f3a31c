/*
 * Checks under Robolectric that the app starts with Hilt wired in. The first test expects a worker
 * factory and exactly one entry for each of five unique works. It expects a second onCreate to
 * keep the same work id, and a one-off DeleteClockDataWorker to succeed. The second test builds
 * every manifest activity, creates it, and walks its class chain up to Activity, asserting that
 * each @Inject field holds a value.
 */
package ke.co.safeguard.biometrics

import android.app.Activity
import android.content.pm.PackageManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import javax.inject.Inject
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsWithItsWorksScheduledThroughHilt() {
        val app = TestApp.app
        assertNotNull(app.workerFactory)
        val workManager = WorkManager.getInstance(app)
        // The work name is the assertion message, so a failure names the unique work that has zero
        // or several entries.
        for (name in listOf("profile-sync", "delete-clock-data", "sync-clock-data", "sync-record", "delete-record")) {
            assertEquals(name, 1, workManager.getWorkInfosForUniqueWork(name).get().size)
        }
        // A later process start (WorkManager's own, to run a worker) keeps each schedule and its period.
        val scheduled = workManager.getWorkInfosForUniqueWork("delete-clock-data").get().single().id
        // Running onCreate again stands in for a later process start. An unchanged id means the
        // existing unique work was kept rather than replaced.
        app.onCreate()
        assertEquals(scheduled, workManager.getWorkInfosForUniqueWork("delete-clock-data").get().single().id)
        // Only the Hilt worker factory can build a worker with injected dependencies.
        val request = OneTimeWorkRequest.Builder(DeleteClockDataWorker::class.java).build()
        workManager.enqueue(request)
        // TestApp.waitUntil keeps idling the main looper and fails after its default 10 000 ms if
        // the work never reaches SUCCEEDED.
        TestApp.waitUntil { workManager.getWorkInfoById(request.id).get().state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun everyActivityIsInjectedWhenCreated() {
        val app = TestApp.app
        val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        // The lower bound stops the loop from passing vacuously if the package query returns few
        // activities.
        assertTrue(activities.size >= 40)
        for (info in activities) {
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>)
            // A screen may close or fail without its extras; injection happens before its own onCreate.
            runCatching { controller.create() }
            val activity = controller.get()
            var cls: Class<*>? = activity.javaClass
            // Climbing through superclasses also covers fields declared on Hilt_ bases and
            // BaseActivity. It stops before Activity's own framework fields.
            while (cls != null && cls != Activity::class.java) {
                cls.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                    // Injected fields may be private, so reflection must be allowed to read them.
                    it.isAccessible = true
                    assertNotNull("${info.name}.${it.name}", it.get(activity))
                }
                cls = cls.superclass
            }
        }
    }
}
