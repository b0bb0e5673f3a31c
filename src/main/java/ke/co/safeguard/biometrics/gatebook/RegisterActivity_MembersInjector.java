/*
 * Fills three fields of a RegisterActivity from Providers: the profile repository, the gate
 * repository and the shared preferences. injectMembers pulls one value from each Provider per call
 * and hands it to a matching static setter. The static setters are public, so other code can
 * assign a single field with a value it already holds. The Provider's scope, not this class,
 * decides whether instances are shared.
 */
package ke.co.safeguard.biometrics.gatebook;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<GateRepository> gateRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Takes the Providers in the same order as create and the field declarations; swapping two
   * arguments of the same type would not be caught by the compiler.
   */
  public RegisterActivity_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.gateRepositoryProvider = gateRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RegisterActivity_MembersInjector(profileRepositoryProvider, gateRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Fields are set in a fixed order: profile repository, then gate repository, then preferences.
    // Each get() runs on every call, so injecting twice fetches new values.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectGateRepository(instance, gateRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectProfileRepository(RegisterActivity instance,
      ProfileRepository profileRepository) {
    // Direct field write, so RegisterActivity must keep profileRepository non-private and within
    // this package.
    instance.profileRepository = profileRepository;
  }

  public static void injectGateRepository(RegisterActivity instance,
      GateRepository gateRepository) {
    instance.gateRepository = gateRepository;
  }

  public static void injectSharedPreferences(RegisterActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
