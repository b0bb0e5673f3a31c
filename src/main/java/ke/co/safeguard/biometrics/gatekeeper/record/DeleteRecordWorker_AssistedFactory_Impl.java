/*
 * Implements the DeleteRecordWorker assisted factory by forwarding each create call's context and
 * worker parameters to a DeleteRecordWorker_Factory, which supplies the GateRecordDao itself. The
 * static create wraps a single instance in an InstanceFactory, so it can be handed out as a
 * Provider that returns that same object every time.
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
public final class DeleteRecordWorker_AssistedFactory_Impl implements DeleteRecordWorker_AssistedFactory {
  private final DeleteRecordWorker_Factory delegateFactory;

  DeleteRecordWorker_AssistedFactory_Impl(DeleteRecordWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteRecordWorker create(Context context, WorkerParameters workerParams) {
    // Each call builds a new worker; only the delegate factory is shared between calls.
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<DeleteRecordWorker_AssistedFactory> create(
      DeleteRecordWorker_Factory delegateFactory) {
    return InstanceFactory.create(new DeleteRecordWorker_AssistedFactory_Impl(delegateFactory));
  }
}
