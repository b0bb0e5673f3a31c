/*
 * Implements the SyncClockDataWorker assisted factory by passing WorkManager's Context and
 * WorkerParameters to SyncClockDataWorker_Factory. That factory supplies the injected
 * SyncRepository.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SyncClockDataWorker_AssistedFactory_Impl implements SyncClockDataWorker_AssistedFactory {
  private final SyncClockDataWorker_Factory delegateFactory;

  SyncClockDataWorker_AssistedFactory_Impl(SyncClockDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncClockDataWorker create(Context context, WorkerParameters workerParams) {
    // Pure delegation. The per-run arguments come from WorkManager, and the repository comes from
    // the delegate's provider.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncClockDataWorker_AssistedFactory> create(
      SyncClockDataWorker_Factory delegateFactory) {
    // InstanceFactory wraps this single instance, so each get() on the returned Provider returns
    // that same factory.
    return InstanceFactory.create(new SyncClockDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
