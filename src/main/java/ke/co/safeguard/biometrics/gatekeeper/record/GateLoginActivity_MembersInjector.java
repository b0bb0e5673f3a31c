/*
 * Sets a GateLoginActivity's ProfileRepository field from one provider. The static create wraps
 * the provider in an injector, injectMembers fetches a repository and passes it to the static
 * setter, and the setter can also be called directly with an existing repository.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GateLoginActivity_MembersInjector implements MembersInjector<GateLoginActivity> {
  private final Provider<ProfileRepository> repositoryProvider;

  public GateLoginActivity_MembersInjector(Provider<ProfileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GateLoginActivity> create(
      Provider<ProfileRepository> repositoryProvider) {
    return new GateLoginActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GateLoginActivity instance) {
    // The provider is queried on each injectMembers call, not once at construction.
    injectRepository(instance, repositoryProvider.get());
  }

  // Writes the field directly, so the activity's repository field must be visible within this
  // package and must not be final.
  public static void injectRepository(GateLoginActivity instance, ProfileRepository repository) {
    instance.repository = repository;
  }
}
