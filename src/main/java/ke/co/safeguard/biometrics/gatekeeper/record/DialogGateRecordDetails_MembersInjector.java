/*
 * Fills a DialogGateRecordDetails' profile repository and preferences fields by assigning them
 * directly from two providers. The static create wraps the providers in an injector. Each
 * injectMembers call takes one value from each provider and passes it to a static setter. The
 * setters can also be used alone with values the caller already has.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

import android.content.SharedPreferences;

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
public final class DialogGateRecordDetails_MembersInjector implements MembersInjector<DialogGateRecordDetails> {
  private final Provider<ProfileRepository> repositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DialogGateRecordDetails_MembersInjector(Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DialogGateRecordDetails> create(
      Provider<ProfileRepository> repositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DialogGateRecordDetails_MembersInjector(repositoryProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DialogGateRecordDetails instance) {
    // The repository is set before the preferences, and each injectMembers call queries both
    // providers again.
    injectRepository(instance, repositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  // Writes the field directly, so the dialog's repository field must be visible within this
  // package and must not be final.
  public static void injectRepository(DialogGateRecordDetails instance,
      ProfileRepository repository) {
    instance.repository = repository;
  }

  public static void injectSharedPreferences(DialogGateRecordDetails instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
