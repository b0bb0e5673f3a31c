/*
 * Fills a UsersActivity's profile repository and shared preferences fields from two Dagger
 * providers. Each injectMembers call asks both providers for a value and hands each value to a
 * static setter, which writes the field directly.
 */
package ke.co.safeguard.biometrics.gatekeeper.users;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class UsersActivity_MembersInjector implements MembersInjector<UsersActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public UsersActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<UsersActivity> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new UsersActivity_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(UsersActivity instance) {
    // The repository is set before shared preferences. If the repository provider throws, the
    // preferences field stays unset.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Direct field assignment needs the activity's field to be non-private and reachable from this
   * package.
   */
  public static void injectRepository(UsersActivity instance, ProfileRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferences(UsersActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
