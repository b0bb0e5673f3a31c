/*
 * Fills a FragmentMinorDetails with a ProfileRepository and SharedPreferences taken from two
 * stored providers. injectMembers asks each provider once per call, repository first, and passes
 * both values to static setters. Those setters write the fields directly, which is why the fields
 * cannot be private.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class FragmentMinorDetails_MembersInjector implements MembersInjector<FragmentMinorDetails> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FragmentMinorDetails_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Does the same as the constructor, with the repository provider first and the preferences
   * provider second.
   */
  public static MembersInjector<FragmentMinorDetails> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentMinorDetails_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentMinorDetails instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectRepository(FragmentMinorDetails instance,
      ProfileRepository repository) {
    instance.repository = repository;
  }

  /**
   * Stores the preferences as given; no null check happens here.
   */
  public static void injectSharedPreferences(FragmentMinorDetails instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
