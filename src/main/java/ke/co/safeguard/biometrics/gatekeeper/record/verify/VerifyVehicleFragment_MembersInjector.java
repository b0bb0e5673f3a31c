/*
 * Gives a VerifyVehicleFragment its ProfileRepository and SharedPreferences from two providers
 * held in final fields. On each injectMembers call, get runs once per provider, repository first,
 * and each result goes through a static setter that assigns the fragment's field directly. For
 * that reason those fields must not be private.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class VerifyVehicleFragment_MembersInjector implements MembersInjector<VerifyVehicleFragment> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VerifyVehicleFragment_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Same as the constructor; the repository provider comes first and the preferences provider
   * second.
   */
  public static MembersInjector<VerifyVehicleFragment> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VerifyVehicleFragment_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VerifyVehicleFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectRepository(VerifyVehicleFragment instance,
      ProfileRepository repository) {
    instance.repository = repository;
  }

  /**
   * Writes the value as given; nothing here checks for null.
   */
  public static void injectSharedPreferences(VerifyVehicleFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
