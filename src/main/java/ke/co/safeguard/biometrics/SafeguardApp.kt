/*
 * Sets up the app's background work: it supplies WorkManager with a configuration that builds
 * workers through Hilt, then schedules five named periodic jobs at every process start.
 * ExistingPeriodicWorkPolicy.KEEP leaves each stored schedule unchanged, so restarts add no
 * duplicates. Three jobs sync data and need a network connection. The other two delete clock data
 * and gatekeeper records once a day and can run offline.
 */
package ke.co.safeguard.biometrics

import android.util.Log
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.BackoffPolicy
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker
import ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker
import ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker
import ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker
import ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker

@HiltAndroidApp
class SafeguardApp : Hilt_SafeguardApp(), Configuration.Provider {

    /**
     * Hilt injects this field during super.onCreate(). getWorkManagerConfiguration must not run
     * before that, or reading the lateinit field throws.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * The Hilt factory lets workers receive injected dependencies. Setting the level to WARN drops
     * WorkManager's own debug and info logging.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .setMinimumLoggingLevel(Log.WARN)
            .build()
    }

    override fun onCreate() {
        super.onCreate()

        // This runs after super.onCreate(), so workerFactory is already set when WorkManager asks
        // this provider for its configuration.
        val workManager = WorkManager.getInstance(this)

        // Fifteen minutes is WorkManager's smallest allowed periodic interval. This run waits
        // until the device is connected.
        val profileSyncRequest = PeriodicWorkRequest.Builder(
            ProfileSyncWorker::class.java, 15, TimeUnit.MINUTES
        )
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                10,
                TimeUnit.SECONDS
            )
            .build()

        // KEEP leaves a schedule already stored under this name as it is, so a process start (one
        // that WorkManager makes to run a worker, too) neither cancels a run nor restarts the period.
        workManager.enqueueUniquePeriodicWork(
            "profile-sync",
            ExistingPeriodicWorkPolicy.KEEP,
            profileSyncRequest
        )

        // This daily job has no constraints. Its first run is delayed 10 minutes after it is first
        // enqueued.
        val deleteClockDataRequest = PeriodicWorkRequest.Builder(
            DeleteClockDataWorker::class.java,
            1,
            TimeUnit.DAYS
        )
            .setInitialDelay(10, TimeUnit.MINUTES)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .build()

        // The unique name is what KEEP matches on. Renaming it would leave the old schedule
        // running next to a new one.
        workManager.enqueueUniquePeriodicWork(
            "delete-clock-data",
            ExistingPeriodicWorkPolicy.KEEP,
            deleteClockDataRequest
        )

        // The first run starts 10 seconds after enqueueing, and only while connected.
        val syncClockDataRequest = PeriodicWorkRequest.Builder(
            SyncClockDataWorker::class.java,
            5,
            TimeUnit.MINUTES
        ).setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
            .setInitialDelay(10, TimeUnit.SECONDS)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
            .build()

        workManager.enqueueUniquePeriodicWork(
            "sync-clock-data",
            ExistingPeriodicWorkPolicy.KEEP,
            syncClockDataRequest
        )

        // The gatekeeper's records stored offline are sent when online, and purged daily.
        workManager.enqueueUniquePeriodicWork(
            SyncRecordWorker.TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(SyncRecordWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
        )
        // No constraints or backoff are set here, so WorkManager's defaults apply.
        workManager.enqueueUniquePeriodicWork(
            DeleteRecordWorker.TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(DeleteRecordWorker::class.java, 1, TimeUnit.DAYS).build()
        )
    }

    companion object {
        const val BASE_URL: String = "https://api.example/"
    }

}
