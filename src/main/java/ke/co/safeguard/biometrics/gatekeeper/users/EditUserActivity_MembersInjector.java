/*
 * Fills an EditUserActivity's gate repository, profile repository and shared preferences fields
 * from three Dagger providers. The create factory wraps the providers in an injector. Each
 * injectMembers call then asks every provider for a value and passes it to a static setter, which
 * writes it straight into the activity's field. Other code can also call those setters directly
 * with values it already holds.
 */
package ke.co.safeguard.biometrics.gatekeeper.users;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class EditUserActivity_MembersInjector implements MembersInjector<EditUserActivity> {
  private final Provider<GateRepository> gateRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EditUserActivity_MembersInjector(Provider<GateRepository> gateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gateRepositoryProvider = gateRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<EditUserActivity> create(
      Provider<GateRepository> gateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EditUserActivity_MembersInjector(gateRepositoryProvider, profileRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Fetches from the providers in a fixed order: gate repository, then profile repository, then
   * shared preferences. If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(EditUserActivity instance) {
    injectGateRepository(instance, gateRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Assigns straight to the field, so that field must be non-private and visible from this package
   * in EditUserActivity.
   */
  public static void injectGateRepository(EditUserActivity instance, GateRepository gateRepository) {
    instance.gateRepository = gateRepository;
  }

  public static void injectProfileRepository(EditUserActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectSharedPreferences(EditUserActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
