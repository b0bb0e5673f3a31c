/*
 * Deletes gate records older than three months before the current local time. It runs as a
 * WorkManager background job on the IO dispatcher, with its DAO supplied through Hilt assisted
 * injection.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class DeleteRecordWorker @AssistedInject constructor(
	@Assisted context: Context,
	@Assisted params: WorkerParameters,
	private val dao: GateRecordDao
): CoroutineWorker(context, params) {

	override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
		try {
			// Get date 3 months ago
			val lastDate = LocalDateTime.now().minusMonths(3)

			// Delete gate records older than 3 months
			dao.deleteOlderThan(lastDate)

			Result.success()
		}catch (e: Throwable) {
			Timber.e(e)

			Result.failure()
		}
	}

	companion object{
		const val TAG = "delete-record"
	}
}
