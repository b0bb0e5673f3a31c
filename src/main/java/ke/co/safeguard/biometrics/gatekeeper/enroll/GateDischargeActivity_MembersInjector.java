/*
 * Fills a GateDischargeActivity's gate repository and profile repository fields from two
 * Providers, calling each Provider once per injectMembers call. The public static setters assign
 * one field from a value the caller supplies. Because the two Providers have different types, the
 * constructor argument order is checked by the compiler.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class GateDischargeActivity_MembersInjector implements MembersInjector<GateDischargeActivity> {
  private final Provider<GateRepository> gateRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public GateDischargeActivity_MembersInjector(
      Provider<GateRepository> gateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.gateRepositoryProvider = gateRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  public static MembersInjector<GateDischargeActivity> create(
      Provider<GateRepository> gateRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new GateDischargeActivity_MembersInjector(gateRepositoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(GateDischargeActivity instance) {
    // The gate repository is assigned before the profile repository. Both values are fetched fresh
    // on each call unless their Providers are scoped.
    injectGateRepository(instance, gateRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  public static void injectGateRepository(GateDischargeActivity instance,
      GateRepository gateRepository) {
    // Writes the field directly, so GateDischargeActivity must keep gateRepository visible within
    // this package.
    instance.gateRepository = gateRepository;
  }

  public static void injectProfileRepository(GateDischargeActivity instance,
      ProfileRepository profileRepository) {
    // Same direct write for profileRepository. Its visibility must allow package access.
    instance.profileRepository = profileRepository;
  }
}
