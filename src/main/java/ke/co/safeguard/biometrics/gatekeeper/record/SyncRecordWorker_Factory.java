/*
 * Builds SyncRecordWorker instances by combining a per-call context and worker parameters with a
 * GateRecordRepository drawn from a provider. get fetches the repository and then calls
 * newInstance, which invokes the worker's constructor. Callers that already hold a repository can
 * call newInstance directly.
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
public final class SyncRecordWorker_Factory {
  private final Provider<GateRecordRepository> repositoryProvider;

  public SyncRecordWorker_Factory(Provider<GateRecordRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SyncRecordWorker get(Context context, WorkerParameters workerParams) {
    // The repository is requested from the provider on each get call, so each worker receives
    // whatever the provider returns at that moment.
    return newInstance(context, workerParams, repositoryProvider.get());
  }

  public static SyncRecordWorker_Factory create(
      Provider<GateRecordRepository> repositoryProvider) {
    return new SyncRecordWorker_Factory(repositoryProvider);
  }

  public static SyncRecordWorker newInstance(Context context, WorkerParameters workerParams,
      GateRecordRepository repository) {
    return new SyncRecordWorker(context, workerParams, repository);
  }
}
