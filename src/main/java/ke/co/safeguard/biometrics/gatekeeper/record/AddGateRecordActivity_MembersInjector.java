/*
 * Fills an AddGateRecordActivity's repository and preferences fields by assigning them directly
 * from two providers. The static create wraps the providers in an injector. Each injectMembers
 * call pulls one value from each provider and hands it to a static setter. The static setters can
 * also be called on their own with values the caller already has.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AddGateRecordActivity_MembersInjector implements MembersInjector<AddGateRecordActivity> {
  private final Provider<GateRecordRepository> gateRecordRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AddGateRecordActivity_MembersInjector(
      Provider<GateRecordRepository> gateRecordRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.gateRecordRepositoryProvider = gateRecordRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<AddGateRecordActivity> create(
      Provider<GateRecordRepository> gateRecordRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AddGateRecordActivity_MembersInjector(gateRecordRepositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(AddGateRecordActivity instance) {
    // The repository is assigned before the preferences, and both providers are queried afresh on
    // every injectMembers call rather than once when the injector is built.
    injectGateRecordRepository(instance, gateRecordRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Assigns the field directly, so the activity's gateRecordRepository field must be visible
  // within this package and must not be final.
  public static void injectGateRecordRepository(AddGateRecordActivity instance,
      GateRecordRepository gateRecordRepository) {
    instance.gateRecordRepository = gateRecordRepository;
  }

  public static void injectSharedPreferences(AddGateRecordActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
