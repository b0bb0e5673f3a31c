/*
 * Fills the single profile repository field of a SelectEnrollActivity from a Provider. The value
 * is fetched each time injectMembers runs.
 */
package ke.co.safeguard.biometrics.gatebook;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

public final class SelectEnrollActivity_MembersInjector implements MembersInjector<SelectEnrollActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  public SelectEnrollActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SelectEnrollActivity> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new SelectEnrollActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(SelectEnrollActivity instance) {
    // One get() call per injection. Whether the repository is shared depends on the Provider's
    // scope.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(SelectEnrollActivity instance,
      ProfileRepository repository) {
    // Direct assignment, so the repository field must stay non-private and visible in this
    // package.
    instance.repository = repository;
  }
}
