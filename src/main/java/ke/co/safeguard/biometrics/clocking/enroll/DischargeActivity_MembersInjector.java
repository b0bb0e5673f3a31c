/*
 * Fills the repository field of a DischargeActivity with a ProfileRepository. injectMembers asks
 * the held provider for an instance on every call and hands it to the static injectRepository.
 * injectRepository can also be called directly with a ready repository.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DischargeActivity_MembersInjector implements MembersInjector<DischargeActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  public DischargeActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DischargeActivity> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new DischargeActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DischargeActivity instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DischargeActivity instance, ProfileRepository repository) {
    // Writes straight to the field, so the field cannot be private and must be reachable from this
    // package. A null repository is stored as given, with no check.
    instance.repository = repository;
  }
}
