/*
 * Runs every sync job started by SyncRepository.syncAll on the IO dispatcher and waits for all of
 * them. It reports success only when each job returns true.
 */
package ke.co.safeguard.biometrics.clocking.clock

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import ke.co.safeguard.biometrics.common.profile.SyncRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

@HiltWorker
class SyncClockDataWorker @AssistedInject constructor(
	@Assisted context: Context,
	@Assisted params: WorkerParameters,
	private val repository: SyncRepository
) : CoroutineWorker(context, params) {

	companion object {
		const val TAG = "sync-clock-data"
	}

	override suspend fun doWork(): Result {
		return withContext(Dispatchers.IO) {
			val jobs = repository.syncAll()
			val results = jobs.awaitAll()
			// all is true for an empty list, so no jobs still means success. Failure is final for
			// this run and is not retried.
			val allSucceed = results.all { it }
			if (allSucceed) {
				Result.success()
			}
			else {
				Result.failure()
			}
		}
	}
}
