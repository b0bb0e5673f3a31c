/*
 * Creates SyncClockDataWorker instances by joining run-time Context and WorkerParameters with a
 * SyncRepository drawn from a Dagger Provider. The assisted factory uses get, while newInstance
 * takes all three values from the caller.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.SyncRepository;

public final class SyncClockDataWorker_Factory {
  private final Provider<SyncRepository> repositoryProvider;

  public SyncClockDataWorker_Factory(Provider<SyncRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public SyncClockDataWorker get(Context context, WorkerParameters params) {
    // The repository provider is consulted each time a worker is built.
    return newInstance(context, params, repositoryProvider.get());
  }

  public static SyncClockDataWorker_Factory create(Provider<SyncRepository> repositoryProvider) {
    return new SyncClockDataWorker_Factory(repositoryProvider);
  }

  /**
   * Invokes the worker's three-argument constructor directly with whatever repository the caller
   * passes, without touching the provider.
   */
  public static SyncClockDataWorker newInstance(Context context, WorkerParameters params,
      SyncRepository repository) {
    return new SyncClockDataWorker(context, params, repository);
  }
}
