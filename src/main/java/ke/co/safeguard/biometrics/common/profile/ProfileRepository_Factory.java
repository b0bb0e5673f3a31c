/*
 * Creates ProfileRepository instances from shared preferences, a ProfileDao and a ProfileClient.
 * get() resolves the three providers and passes them to newInstance, which calls the constructor,
 * so every call to newInstance yields a new repository.
 */
package ke.co.safeguard.biometrics.common.profile;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ProfileDao> daoProvider;

  private final Provider<ProfileClient> clientProvider;

  public ProfileRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ProfileDao> daoProvider, Provider<ProfileClient> clientProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.daoProvider = daoProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileRepository get() {
    // Dependencies are resolved in constructor order: preferences, then DAO, then client.
    return newInstance(sharedPreferencesProvider.get(), daoProvider.get(), clientProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<ProfileDao> daoProvider,
      Provider<ProfileClient> clientProvider) {
    return new ProfileRepository_Factory(sharedPreferencesProvider, daoProvider, clientProvider);
  }

  // Usable without providers when all three dependencies are already at hand.
  public static ProfileRepository newInstance(SharedPreferences sharedPreferences,
      ProfileDao dao, ProfileClient client) {
    return new ProfileRepository(sharedPreferences, dao, client);
  }
}
