/*
 * Fills a CompleteAdultProfileActivity's GateRepository and SharedPreferences fields from two
 * providers held in final fields. injectMembers calls each provider's get once per call,
 * repository first, and routes both results through the static setters. Those setters assign the
 * activity's fields directly, which needs the fields to be non-private.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class CompleteAdultProfileActivity_MembersInjector implements MembersInjector<CompleteAdultProfileActivity> {
  private final Provider<GateRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The first provider must supply the GateRepository and the second the preferences; create
   * passes them through unchanged in that order.
   */
  public CompleteAdultProfileActivity_MembersInjector(
      Provider<GateRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CompleteAdultProfileActivity> create(
      Provider<GateRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CompleteAdultProfileActivity_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CompleteAdultProfileActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Assigns with no null check, so whatever the caller passes, including null, ends up in the
   * field.
   */
  public static void injectRepository(CompleteAdultProfileActivity instance,
      GateRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferences(CompleteAdultProfileActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
