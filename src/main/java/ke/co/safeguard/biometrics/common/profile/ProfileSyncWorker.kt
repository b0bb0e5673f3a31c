package ke.co.safeguard.biometrics.common.profile

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import timber.log.Timber

/**
 * Replaces the stored profiles with the site's profiles from the server; a failure is retried.
 */
@HiltWorker
class ProfileSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: ProfileRepository
) : CoroutineWorker(context, params) {

    /**
     * Every exception is logged and answered with retry, including a non-success server status, so
     * WorkManager reschedules the work with its backoff. This worker never reports failure.
     */
    override suspend fun doWork(): Result = try {
        repository.loadAll()
        Result.success()
    } catch (e: Exception) {
        Timber.e(e)
        Result.retry()
    }
}
