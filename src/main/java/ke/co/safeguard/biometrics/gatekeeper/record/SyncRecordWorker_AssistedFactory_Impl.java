/*
 * Implements the SyncRecordWorker assisted factory by forwarding each create call's context and
 * worker parameters to a SyncRecordWorker_Factory, which adds the GateRecordRepository. The static
 * create wraps a single instance in an InstanceFactory, so it is provided as a Provider returning
 * that same object each time.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncRecordWorker_AssistedFactory_Impl implements SyncRecordWorker_AssistedFactory {
  private final SyncRecordWorker_Factory delegateFactory;

  SyncRecordWorker_AssistedFactory_Impl(SyncRecordWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SyncRecordWorker create(Context context, WorkerParameters workerParams) {
    // A fresh worker is built per call; only the delegate factory is shared.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<SyncRecordWorker_AssistedFactory> create(
      SyncRecordWorker_Factory delegateFactory) {
    return InstanceFactory.create(new SyncRecordWorker_AssistedFactory_Impl(delegateFactory));
  }
}
