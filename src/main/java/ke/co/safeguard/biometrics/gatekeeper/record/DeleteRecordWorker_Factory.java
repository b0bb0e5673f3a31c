/*
 * Builds DeleteRecordWorker instances by combining a per-call context and worker parameters with a
 * GateRecordDao taken from a provider. get fetches the DAO and then calls newInstance, which
 * invokes the worker's constructor. Callers that already hold a DAO can call newInstance directly.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeleteRecordWorker_Factory {
  private final Provider<GateRecordDao> daoProvider;

  public DeleteRecordWorker_Factory(Provider<GateRecordDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  public DeleteRecordWorker get(Context context, WorkerParameters workerParams) {
    // The DAO is fetched on every get call, so each worker receives whatever the provider returns
    // at that moment.
    return newInstance(context, workerParams, daoProvider.get());
  }

  public static DeleteRecordWorker_Factory create(Provider<GateRecordDao> daoProvider) {
    return new DeleteRecordWorker_Factory(daoProvider);
  }

  public static DeleteRecordWorker newInstance(Context context, WorkerParameters workerParams,
      GateRecordDao dao) {
    return new DeleteRecordWorker(context, workerParams, dao);
  }
}
