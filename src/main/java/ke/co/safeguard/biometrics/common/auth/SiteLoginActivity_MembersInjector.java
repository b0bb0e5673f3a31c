/*
 * Fills four injected fields of a site login activity: the shift repository, the profile
 * repository, the auth client and the shared preferences. Providers are captured when the injector
 * is created, and nothing is resolved until injectMembers runs, so the fields stay unset until
 * then. injectMembers then resolves each provider and writes the value into the activity through a
 * static setter. The setters can also be called one at a time.
 */
package ke.co.safeguard.biometrics.common.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.common.shift.ShiftRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SiteLoginActivity_MembersInjector implements MembersInjector<SiteLoginActivity> {
  // One provider per injected field, held until injectMembers asks it for a value.
  private final Provider<ShiftRepository> shiftRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SiteLoginActivity_MembersInjector(Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthClient> authClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.shiftRepositoryProvider = shiftRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authClientProvider = authClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SiteLoginActivity> create(
      Provider<ShiftRepository> shiftRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthClient> authClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SiteLoginActivity_MembersInjector(shiftRepositoryProvider, profileRepositoryProvider, authClientProvider, sharedPreferencesProvider);
  }

  // Each provider's get() is called once per injection. Whether the activity receives a shared or
  // a fresh instance depends on the bindings behind the providers, not on this class.
  @Override
  public void injectMembers(SiteLoginActivity instance) {
    injectShiftRepository(instance, shiftRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectAuthClient(instance, authClientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // The setters assign the activity's fields directly with no null check, so those fields must be
  // visible from this package.
  public static void injectShiftRepository(SiteLoginActivity instance,
      ShiftRepository shiftRepository) {
    instance.shiftRepository = shiftRepository;
  }

  public static void injectProfileRepository(SiteLoginActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectAuthClient(SiteLoginActivity instance, AuthClient authClient) {
    instance.authClient = authClient;
  }

  public static void injectSharedPreferences(SiteLoginActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
