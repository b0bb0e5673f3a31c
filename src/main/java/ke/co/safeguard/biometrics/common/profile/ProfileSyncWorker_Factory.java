/*
 * Builds ProfileSyncWorker objects: the caller supplies the Context and WorkerParameters, and the
 * ProfileRepository comes from an injected provider on each get(). It does not implement Factory
 * because each worker it builds needs these per-run arguments.
 */
package ke.co.safeguard.biometrics.common.profile;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileSyncWorker_Factory {
  private final Provider<ProfileRepository> repositoryProvider;

  public ProfileSyncWorker_Factory(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public ProfileSyncWorker get(Context context, WorkerParameters params) {
    return newInstance(context, params, repositoryProvider.get());
  }

  public static ProfileSyncWorker_Factory create(
      Provider<ProfileRepository> repositoryProvider) {
    return new ProfileSyncWorker_Factory(repositoryProvider);
  }

  // Static path for callers that already hold all three values.
  public static ProfileSyncWorker newInstance(Context context, WorkerParameters params,
      ProfileRepository repository) {
    return new ProfileSyncWorker(context, params, repository);
  }
}
