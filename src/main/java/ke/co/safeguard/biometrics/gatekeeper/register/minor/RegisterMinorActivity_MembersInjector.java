/*
 * Gives a RegisterMinorActivity its SharedPreferences and GateRepository from two providers held
 * in final fields. Each injectMembers call fetches one value from each provider and hands it to a
 * static setter that assigns the activity's field directly. Because of that direct write, those
 * fields must not be private.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class RegisterMinorActivity_MembersInjector implements MembersInjector<RegisterMinorActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GateRepository> gateRepositoryProvider;

  /**
   * The preferences provider comes first here and the gate repository second; swapping the
   * arguments fails to compile because their generic types differ.
   */
  public RegisterMinorActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GateRepository> gateRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gateRepositoryProvider = gateRepositoryProvider;
  }

  public static MembersInjector<RegisterMinorActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GateRepository> gateRepositoryProvider) {
    return new RegisterMinorActivity_MembersInjector(sharedPreferencesProvider, gateRepositoryProvider);
  }

  @Override
  public void injectMembers(RegisterMinorActivity instance) {
    // Preferences are fetched and stored before the gate repository, and nothing in this class
    // depends on that order.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectGateRepository(instance, gateRepositoryProvider.get());
  }

  public static void injectSharedPreferences(RegisterMinorActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectGateRepository(RegisterMinorActivity instance,
      GateRepository gateRepository) {
    instance.gateRepository = gateRepository;
  }
}
