/*
 * Supplies a FragmentAdultDetails with four dependencies: a ProfileRepository, a GateRepository,
 * SharedPreferences and a Moshi instance. The constructor and create take the four providers in
 * that order and keep them in final fields. injectMembers then calls get on each provider once and
 * passes each result to its own static setter. Each setter writes the matching field straight onto
 * the fragment, so those fields cannot be private.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult;

import android.content.SharedPreferences;

import com.squareup.moshi.Moshi;

import dagger.MembersInjector;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;

public final class FragmentAdultDetails_MembersInjector implements MembersInjector<FragmentAdultDetails> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<GateRepository> gateRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Moshi> moshiProvider;

  public FragmentAdultDetails_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gateRepositoryProvider = gateRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.moshiProvider = moshiProvider;
  }

  public static MembersInjector<FragmentAdultDetails> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<GateRepository> gateRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Moshi> moshiProvider) {
    return new FragmentAdultDetails_MembersInjector(repositoryProvider, gateRepositoryProvider, sharedPreferencesProvider, moshiProvider);
  }

  @Override
  public void injectMembers(FragmentAdultDetails instance) {
    // The four get calls run in field order, and each provider is asked exactly once per
    // injectMembers call, so injecting the same fragment twice fetches four new values and
    // overwrites the old ones.
    injectRepository(instance, repositoryProvider.get());
    injectGateRepository(instance, gateRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectMoshi(instance, moshiProvider.get());
  }

  public static void injectRepository(FragmentAdultDetails instance,
      ProfileRepository repository) {
    instance.repository = repository;
  }

  /**
   * The profile and gate repositories are separate types with separate fields; passing one where
   * the other is expected fails to compile rather than mixing them up.
   */
  public static void injectGateRepository(FragmentAdultDetails instance,
      GateRepository gateRepository) {
    instance.gateRepository = gateRepository;
  }

  public static void injectSharedPreferences(FragmentAdultDetails instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Stores the Moshi instance as given, with no null check.
   */
  public static void injectMoshi(FragmentAdultDetails instance, Moshi moshi) {
    instance.moshi = moshi;
  }
}
