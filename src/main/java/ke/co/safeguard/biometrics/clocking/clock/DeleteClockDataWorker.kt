/*
 * Runs a WorkManager coroutine job that deletes clock records older than three months through the
 * sync repository, on the IO dispatcher. Hilt injects the repository, and WorkManager supplies the
 * context and parameters.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import ke.co.safeguard.biometrics.common.profile.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class DeleteClockDataWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: SyncRepository
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Fixed identifier for this worker; the class itself never reads it.
         */
        const val TAG = "delete-clock-data"
    }

    // Removes clock records older than three months
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // The cutoff is taken from the local clock when the job runs, and the month
            // subtraction clamps to a valid day.
            repository.deleteOlderThan(LocalDateTime.now().minusMonths(3))
        } catch (e: Throwable) {
            Timber.e(e)
            return@withContext Result.failure()
        }
        return@withContext Result.success()
    }
}
