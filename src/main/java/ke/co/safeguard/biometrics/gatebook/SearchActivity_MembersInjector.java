/*
 * Fills a SearchActivity's shared preferences and profile repository fields from two Providers,
 * asking each Provider again on every injectMembers call. The public static setters assign one
 * field from a value the caller already has, skipping the Provider.
 */
package ke.co.safeguard.biometrics.gatebook;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProfileRepository> repositoryProvider;

  public SearchActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> repositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> repositoryProvider) {
    return new SearchActivity_MembersInjector(sharedPreferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The preferences field is set first and the repository second. Nothing is stored between
    // calls.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectSharedPreferences(SearchActivity instance,
      SharedPreferences sharedPreferences) {
    // Writes the field directly, so SearchActivity must keep it accessible from this package.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectRepository(SearchActivity instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
