/*
 * Fills a GateEnrollActivity's gate repository and shared preferences fields from two Providers,
 * fetching both on every injectMembers call. The static setters assign a single field from a ready
 * value, skipping the Provider. The field named repository here holds a GateRepository, not a
 * profile repository.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class GateEnrollActivity_MembersInjector implements MembersInjector<GateEnrollActivity> {
  private final Provider<GateRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GateEnrollActivity_MembersInjector(Provider<GateRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<GateEnrollActivity> create(
      Provider<GateRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GateEnrollActivity_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GateEnrollActivity instance) {
    // The repository is set first, then preferences. Nothing is kept between calls.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectRepository(GateEnrollActivity instance, GateRepository repository) {
    // Direct field assignment, so GateEnrollActivity must keep repository non-private and within
    // this package.
    instance.repository = repository;
  }

  public static void injectSharedPreferences(GateEnrollActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
