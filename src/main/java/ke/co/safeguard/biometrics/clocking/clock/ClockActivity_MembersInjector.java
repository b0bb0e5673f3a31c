/*
 * Fills five fields of a ClockActivity: a profile repository, an auth client, a shift client, a
 * sync-data DAO and SharedPreferences. Each value comes from its own Dagger Provider. The
 * constructor or create only stores the providers. injectMembers then resolves each one and routes
 * it through a matching static setter that writes the field directly. The activity's fields must
 * therefore be non-private, and the class must stay in this package.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.auth.AuthClient;
import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.common.profile.SyncDataDao;
import ke.co.safeguard.biometrics.common.shift.ShiftClient;

/**
 * Holds no injected values itself, only the providers, so one injector can serve many
 * ClockActivity instances.
 */
public final class ClockActivity_MembersInjector implements MembersInjector<ClockActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthClient> authClientProvider;

  private final Provider<ShiftClient> shiftClientProvider;

  private final Provider<SyncDataDao> syncDataDaoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public ClockActivity_MembersInjector(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<ShiftClient> shiftClientProvider,
      Provider<SyncDataDao> syncDataDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authClientProvider = authClientProvider;
    this.shiftClientProvider = shiftClientProvider;
    this.syncDataDaoProvider = syncDataDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory equivalent to the constructor; its arguments must keep the same order, because
   * all five are passed through positionally.
   */
  public static MembersInjector<ClockActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthClient> authClientProvider, Provider<ShiftClient> shiftClientProvider,
      Provider<SyncDataDao> syncDataDaoProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ClockActivity_MembersInjector(profileRepositoryProvider, authClientProvider, shiftClientProvider, syncDataDaoProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ClockActivity instance) {
    // Each provider is called once per injection, in this order. If one throws, for example
    // shiftClientProvider, the repository and auth client are already set while syncDataDao and
    // sharedPreferences stay unset.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectAuthClient(instance, authClientProvider.get());
    injectShiftClient(instance, shiftClientProvider.get());
    injectSyncDataDao(instance, syncDataDaoProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The static setters let a single field be assigned from an existing value without building a
   * Provider.
   */
  public static void injectProfileRepository(ClockActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectAuthClient(ClockActivity instance, AuthClient authClient) {
    instance.authClient = authClient;
  }

  public static void injectShiftClient(ClockActivity instance, ShiftClient shiftClient) {
    instance.shiftClient = shiftClient;
  }

  public static void injectSyncDataDao(ClockActivity instance, SyncDataDao syncDataDao) {
    instance.syncDataDao = syncDataDao;
  }

  /**
   * Sets the preferences object the activity reads and writes. Which file it backs is decided by
   * the binding that supplies it.
   */
  public static void injectSharedPreferences(ClockActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
