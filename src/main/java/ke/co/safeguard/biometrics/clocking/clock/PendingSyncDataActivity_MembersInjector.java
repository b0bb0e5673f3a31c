/*
 * Fills five fields of a PendingSyncDataActivity: a profile repository, a profile DAO, a sync-data
 * DAO, a shift client and SharedPreferences. Each value comes from its own Dagger Provider. The
 * constructor or create only keeps the providers. injectMembers later resolves each one and passes
 * it to a static setter that assigns the field directly. The activity's fields must therefore be
 * non-private and in this package.
 */
package ke.co.safeguard.biometrics.clocking.clock;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileDao;
import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.common.profile.SyncDataDao;
import ke.co.safeguard.biometrics.common.shift.ShiftClient;

/**
 * Keeps only providers, not values, so the same injector can be applied to any number of
 * PendingSyncDataActivity instances.
 */
public final class PendingSyncDataActivity_MembersInjector implements MembersInjector<PendingSyncDataActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileDao> profileDaoProvider;

  private final Provider<SyncDataDao> syncDataDaoProvider;

  private final Provider<ShiftClient> shiftClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Stores the providers unresolved; no dependency is obtained until injectMembers runs.
   */
  public PendingSyncDataActivity_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<SyncDataDao> syncDataDaoProvider,
      Provider<ShiftClient> shiftClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileDaoProvider = profileDaoProvider;
    this.syncDataDaoProvider = syncDataDaoProvider;
    this.shiftClientProvider = shiftClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory matching the constructor. Arguments are forwarded by position, so reordering
   * either signature would assign the wrong providers if types matched.
   */
  public static MembersInjector<PendingSyncDataActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileDao> profileDaoProvider, Provider<SyncDataDao> syncDataDaoProvider,
      Provider<ShiftClient> shiftClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PendingSyncDataActivity_MembersInjector(profileRepositoryProvider, profileDaoProvider, syncDataDaoProvider, shiftClientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(PendingSyncDataActivity instance) {
    // Each provider is called once per injection, in this order. If profileDaoProvider throws,
    // only profileRepository is set and the last three fields stay as they were.
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectProfileDao(instance, profileDaoProvider.get());
    injectSyncDataDao(instance, syncDataDaoProvider.get());
    injectShiftClient(instance, shiftClientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * The static setters allow a single field to be assigned from a ready value without any
   * Provider.
   */
  public static void injectProfileRepository(PendingSyncDataActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * Gives the activity direct DAO access alongside the repository, so both can reach profile data.
   */
  public static void injectProfileDao(PendingSyncDataActivity instance, ProfileDao profileDao) {
    instance.profileDao = profileDao;
  }

  public static void injectSyncDataDao(PendingSyncDataActivity instance, SyncDataDao syncDataDao) {
    instance.syncDataDao = syncDataDao;
  }

  public static void injectShiftClient(PendingSyncDataActivity instance, ShiftClient shiftClient) {
    instance.shiftClient = shiftClient;
  }

  /**
   * Assigns whatever SharedPreferences the binding supplies; the preferences file is chosen there,
   * not here.
   */
  public static void injectSharedPreferences(PendingSyncDataActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
