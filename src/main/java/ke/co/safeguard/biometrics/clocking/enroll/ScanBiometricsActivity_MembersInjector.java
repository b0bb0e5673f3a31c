/*
 * Sets the profile repository and shared preferences fields of a ScanBiometricsActivity. The two
 * providers are held from construction or from create. injectMembers draws one value from each and
 * passes it to the matching static setter. The setters write the fields directly and can be called
 * on their own with ready values.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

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
public final class ScanBiometricsActivity_MembersInjector implements MembersInjector<ScanBiometricsActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Stores the providers without calling them, so no value is fetched until injectMembers runs.
  public ScanBiometricsActivity_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<ScanBiometricsActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ScanBiometricsActivity_MembersInjector(profileRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ScanBiometricsActivity instance) {
    // The repository is fetched and assigned before the preferences. If the repository provider
    // throws, sharedPreferences is left untouched.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectProfileRepository(ScanBiometricsActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSharedPreferences(ScanBiometricsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
