/*
 * Fills ProfileLoginActivity's injected field: injectMembers pulls a ProfileRepository from its
 * provider and assigns it through the static injectProfileRepository.
 */
package ke.co.safeguard.biometrics.common.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileLoginActivity_MembersInjector implements MembersInjector<ProfileLoginActivity> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileLoginActivity_MembersInjector(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<ProfileLoginActivity> create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileLoginActivity_MembersInjector(profileRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileLoginActivity instance) {
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  // Writes the field directly, so profileRepository must stay non-private and visible to this
  // package. Callers that already hold a repository can use this method without a provider.
  public static void injectProfileRepository(ProfileLoginActivity instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
