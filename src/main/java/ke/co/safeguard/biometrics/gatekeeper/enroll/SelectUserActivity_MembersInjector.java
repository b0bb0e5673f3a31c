/*
 * Fills a SelectUserActivity's profile repository and shared preferences fields from two
 * Providers, asking each Provider once per injectMembers call. The public static setters let a
 * caller assign either field from a value it already holds. Whether the activity shares instances
 * with other screens depends on the Providers' scope.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class SelectUserActivity_MembersInjector implements MembersInjector<SelectUserActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SelectUserActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SelectUserActivity> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SelectUserActivity_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(SelectUserActivity instance) {
    // The repository is assigned before preferences. A second injectMembers call fetches and
    // assigns both again.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectRepository(SelectUserActivity instance,
      ProfileRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferences(SelectUserActivity instance,
      SharedPreferences sharedPreferences) {
    // Writes preferences directly, so SelectUserActivity must keep this field accessible from this
    // package.
    instance.sharedPreferences = sharedPreferences;
  }
}
