/*
 * Sets three fields of a PhotoIDEnrollActivity: its profile repository, shift client and shared
 * preferences. The three providers are captured once, either by the constructor or through create.
 * injectMembers asks each provider for a value on every call and passes it to a matching static
 * setter. The static setters can also be used alone to place a chosen value without any provider.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.common.shift.ShiftClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PhotoIDEnrollActivity_MembersInjector implements MembersInjector<PhotoIDEnrollActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ShiftClient> shiftClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PhotoIDEnrollActivity_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ShiftClient> shiftClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.shiftClientProvider = shiftClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  // Static entry point that does the same as the constructor. It checks nothing, so a null
  // provider only fails later, when injectMembers calls get on it.
  public static MembersInjector<PhotoIDEnrollActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ShiftClient> shiftClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PhotoIDEnrollActivity_MembersInjector(profileRepositoryProvider, shiftClientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PhotoIDEnrollActivity instance) {
    // Fields are set in a fixed order: repository, then shift client, then preferences. If one
    // provider throws, the fields after it stay unset.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectShiftClient(instance, shiftClientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectProfileRepository(PhotoIDEnrollActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectShiftClient(PhotoIDEnrollActivity instance, ShiftClient shiftClient) {
    instance.shiftClient = shiftClient;
  }

  public static void injectSharedPreferences(PhotoIDEnrollActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
