/*
 * Implements the DeleteClockDataWorker assisted factory by forwarding WorkManager's Context and
 * WorkerParameters to DeleteClockDataWorker_Factory. That factory adds the injected repository.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteClockDataWorker_AssistedFactory_Impl implements DeleteClockDataWorker_AssistedFactory {
  private final DeleteClockDataWorker_Factory delegateFactory;

  DeleteClockDataWorker_AssistedFactory_Impl(DeleteClockDataWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteClockDataWorker create(Context context, WorkerParameters workerParams) {
    // Delegates entirely. The per-call arguments come from WorkManager, while the SyncRepository
    // comes from the delegate's provider.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DeleteClockDataWorker_AssistedFactory> create(
      DeleteClockDataWorker_Factory delegateFactory) {
    // InstanceFactory wraps this one instance, so every get() on the returned Provider yields the
    // same factory object.
    return InstanceFactory.create(new DeleteClockDataWorker_AssistedFactory_Impl(delegateFactory));
  }
}
