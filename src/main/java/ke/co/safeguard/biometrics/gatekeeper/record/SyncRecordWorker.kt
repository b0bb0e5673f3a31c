/*
 * Background job that has GateRecordRepository sync its records. Hilt supplies the repository,
 * while WorkManager supplies the assisted context and parameters.
 */
package ke.co.safeguard.biometrics.gatekeeper.record

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class SyncRecordWorker @AssistedInject
constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val repository: GateRecordRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        repository.syncRecords()
        // Success is reported whenever syncRecords returns; any exception it throws is not caught
        // here.
        return@withContext Result.success()
    }

    companion object {
        const val TAG = "sync-record"
    }
}
