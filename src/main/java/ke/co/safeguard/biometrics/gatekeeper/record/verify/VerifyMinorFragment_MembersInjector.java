/*
 * Fills two fields of a VerifyMinorFragment, a ProfileRepository and SharedPreferences, from
 * providers stored at construction. Each injectMembers call asks each provider once, repository
 * first, and passes the results to static setters. Those setters write the fields directly, so the
 * fields need package or wider visibility.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class VerifyMinorFragment_MembersInjector implements MembersInjector<VerifyMinorFragment> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VerifyMinorFragment_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same two providers in
   * the same order.
   */
  public static MembersInjector<VerifyMinorFragment> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VerifyMinorFragment_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VerifyMinorFragment instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Usable alone to set only the repository with no provider involved; a null argument is stored
   * as is.
   */
  public static void injectRepository(VerifyMinorFragment instance, ProfileRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferences(VerifyMinorFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
