/*
 * Registers the DeleteClockDataWorker assisted factory in the Dagger map of worker factories keyed
 * by class name.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeleteClockDataWorker_HiltModule {
  /**
   * HiltWorkerFactory looks up this key when WorkManager requests the worker. The key must equal
   * the worker's fully qualified class name, or the worker cannot be created.
   */
  @Binds
  @IntoMap
  @StringKey("ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeleteClockDataWorker_AssistedFactory factory);
}
