/*
 * Gives a RegisterAdultActivity its GateRepository and SharedPreferences from providers kept since
 * construction. Each injectMembers call fetches one value from each provider, gate repository
 * first, and stores it through a static setter. The setter assigns the activity's field directly,
 * so those fields need package or wider visibility.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class RegisterAdultActivity_MembersInjector implements MembersInjector<RegisterAdultActivity> {
  private final Provider<GateRepository> gateRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Takes the gate repository provider first and the preferences provider second; create forwards
   * them in that same order.
   */
  public RegisterAdultActivity_MembersInjector(
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gateRepositoryProvider = gateRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<RegisterAdultActivity> create(
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new RegisterAdultActivity_MembersInjector(gateRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(RegisterAdultActivity instance) {
    injectGateRepository(instance, gateRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Can set the repository alone without a provider; a null argument is stored unchanged.
   */
  public static void injectGateRepository(RegisterAdultActivity instance,
      GateRepository gateRepository) {
    instance.gateRepository = gateRepository;
  }

  public static void injectSharedPreferences(RegisterAdultActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
