/*
 * Registers the SyncClockDataWorker assisted factory in the Dagger map of worker factories keyed
 * by class name.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncClockDataWorker_HiltModule {
  /**
   * HiltWorkerFactory looks up this key when WorkManager asks for the worker. It must equal the
   * worker's fully qualified class name, or creation fails.
   */
  @Binds
  @IntoMap
  @StringKey("ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncClockDataWorker_AssistedFactory factory);
}
