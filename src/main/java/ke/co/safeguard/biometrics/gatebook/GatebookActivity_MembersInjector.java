/*
 * Fills a GatebookActivity's shared preferences and profile repository fields from two Providers.
 * Values are fetched each time injectMembers runs, so the Provider's scope decides whether the
 * activity gets a shared or a fresh object. The static inject methods let a caller set one field
 * directly, without any Provider.
 */
package ke.co.safeguard.biometrics.gatebook;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class GatebookActivity_MembersInjector implements MembersInjector<GatebookActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  public GatebookActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> repositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GatebookActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> repositoryProvider) {
    return new GatebookActivity_MembersInjector(sharedPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(GatebookActivity instance) {
    // Preferences are assigned before the repository, and nothing is cached here: each call asks
    // both Providers again.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectSharedPreferences(GatebookActivity instance,
      SharedPreferences sharedPreferences) {
    // Assigns the field directly, so GatebookActivity must keep it non-private and visible within
    // this package.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRepository(GatebookActivity instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
