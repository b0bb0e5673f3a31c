/*
 * Marks the Dagger assisted factory that builds DeleteClockDataWorker from WorkManager's Context
 * and WorkerParameters.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeleteClockDataWorker_AssistedFactory extends
    WorkerAssistedFactory<DeleteClockDataWorker> {
}
