/*
 * Marks the Dagger assisted factory that builds SyncClockDataWorker from WorkManager's Context and
 * WorkerParameters.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncClockDataWorker_AssistedFactory extends
    WorkerAssistedFactory<SyncClockDataWorker> {
}
