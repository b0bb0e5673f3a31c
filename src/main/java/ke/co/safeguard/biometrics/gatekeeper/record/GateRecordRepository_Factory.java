/*
 * Constructs GateRecordRepository objects from three providers: SharedPreferences, GateRecordDao
 * and GateClient. The static create stores the providers in a factory. Each get call draws one
 * value from each provider and passes them to newInstance, which invokes the constructor. Callers
 * that already hold all three values can call newInstance directly.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.gatekeeper.common.GateClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GateRecordRepository_Factory implements Factory<GateRecordRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<GateRecordDao> gateRecordDaoProvider;

  private final Provider<GateClient> gateClientProvider;

  public GateRecordRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GateRecordDao> gateRecordDaoProvider, Provider<GateClient> gateClientProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gateRecordDaoProvider = gateRecordDaoProvider;
    this.gateClientProvider = gateClientProvider;
  }

  @Override
  public GateRecordRepository get() {
    // Values are fetched in the constructor's parameter order (preferences, DAO, client), and a
    // new repository is constructed on every get call.
    return newInstance(sharedPreferencesProvider.get(), gateRecordDaoProvider.get(), gateClientProvider.get());
  }

  public static GateRecordRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<GateRecordDao> gateRecordDaoProvider, Provider<GateClient> gateClientProvider) {
    return new GateRecordRepository_Factory(sharedPreferencesProvider, gateRecordDaoProvider, gateClientProvider);
  }

  // Must keep the same argument order as the GateRecordRepository constructor.
  public static GateRecordRepository newInstance(SharedPreferences sharedPreferences,
      GateRecordDao gateRecordDao, GateClient gateClient) {
    return new GateRecordRepository(sharedPreferences, gateRecordDao, gateClient);
  }
}
