/*
 * Builds GateRepository objects by calling its constructor with a ProfileDao, a GateClient and
 * SharedPreferences taken from three Providers. get() fetches all three each time, so this factory
 * returns a new repository on every call unless a caching wrapper sits in front. newInstance lets
 * code that already holds the dependencies construct a repository without Providers.
 */
package ke.co.safeguard.biometrics.gatekeeper.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileDao;

public final class GateRepository_Factory implements Factory<GateRepository> {
  private final Provider<ProfileDao> daoProvider;

  private final Provider<GateClient> gateClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GateRepository_Factory(Provider<ProfileDao> daoProvider,
      Provider<GateClient> gateClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.daoProvider = daoProvider;
    this.gateClientProvider = gateClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public GateRepository get() {
    // The arguments follow the constructor's order: DAO, client, preferences. Each Provider is
    // asked once per call.
    return newInstance(daoProvider.get(), gateClientProvider.get(), sharedPreferencesProvider.get());
  }

  public static GateRepository_Factory create(Provider<ProfileDao> daoProvider,
      Provider<GateClient> gateClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GateRepository_Factory(daoProvider, gateClientProvider, sharedPreferencesProvider);
  }

  /**
   * Performs no null checks. Whatever the caller passes goes straight to the GateRepository
   * constructor.
   */
  public static GateRepository newInstance(ProfileDao dao, GateClient gateClient,
      SharedPreferences sharedPreferences) {
    return new GateRepository(dao, gateClient, sharedPreferences);
  }
}
