/*
 * Builds DeleteClockDataWorker instances by combining run-time Context and WorkerParameters with a
 * SyncRepository pulled from a Dagger Provider. Its assisted factory calls get, while newInstance
 * lets a caller pass all three values itself.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.SyncRepository;

public final class DeleteClockDataWorker_Factory {
  private final Provider<SyncRepository> repositoryProvider;

  public DeleteClockDataWorker_Factory(Provider<SyncRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public DeleteClockDataWorker get(Context context, WorkerParameters params) {
    // The repository provider is asked on every call, once per worker created.
    return newInstance(context, params, repositoryProvider.get());
  }

  public static DeleteClockDataWorker_Factory create(
      Provider<SyncRepository> repositoryProvider) {
    return new DeleteClockDataWorker_Factory(repositoryProvider);
  }

  /**
   * Calls the worker's three-argument constructor directly, bypassing the provider, so the caller
   * must supply a repository.
   */
  public static DeleteClockDataWorker newInstance(Context context, WorkerParameters params,
      SyncRepository repository) {
    return new DeleteClockDataWorker(context, params, repository);
  }
}
