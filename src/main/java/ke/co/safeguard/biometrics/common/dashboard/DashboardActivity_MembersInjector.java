/*
 * Fills a dashboard activity's shared preferences and profile repository fields. The constructor
 * only stores the providers. injectMembers resolves each one and passes the value to a static
 * setter that assigns the activity's field directly. The setters can also be used on their own.
 */
package ke.co.safeguard.biometrics.common.dashboard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public DashboardActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<DashboardActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new DashboardActivity_MembersInjector(sharedPreferencesProvider, profileRepositoryProvider);
  }

  // Preferences are assigned before the profile repository, and each provider is queried once per
  // call.
  @Override
  public void injectMembers(DashboardActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  // Stores whatever the provider returned, with no null check.
  public static void injectSharedPreferences(DashboardActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectProfileRepository(DashboardActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
