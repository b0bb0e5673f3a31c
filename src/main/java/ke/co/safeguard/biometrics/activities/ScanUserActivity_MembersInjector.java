/*
 * Fills the repository field of a ScanUserActivity with a ProfileRepository. The Dagger Provider
 * is held until injectMembers asks it for a value and passes that value to the static setter.
 */
package ke.co.safeguard.biometrics.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class ScanUserActivity_MembersInjector implements MembersInjector<ScanUserActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  public ScanUserActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ScanUserActivity> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new ScanUserActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ScanUserActivity instance) {
    // The provider is asked again on every injection, so whether activities share one repository
    // depends on how the provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(ScanUserActivity instance,
      ProfileRepository repository) {
    // This is a direct field write, so repository must stay non-private in ScanUserActivity and
    // the class must stay in this package.
    instance.repository = repository;
  }
}
