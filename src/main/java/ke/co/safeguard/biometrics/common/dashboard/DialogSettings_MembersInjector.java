/*
 * Fills the settings dialog's shared preferences field. It resolves the stored provider inside
 * injectMembers and assigns the result directly to the dialog.
 */
package ke.co.safeguard.biometrics.common.dashboard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DialogSettings_MembersInjector implements MembersInjector<DialogSettings> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DialogSettings_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DialogSettings> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DialogSettings_MembersInjector(sharedPreferencesProvider);
  }

  // The provider is resolved anew on every call, so injecting the same dialog twice overwrites the
  // field with the provider's current value.
  @Override
  public void injectMembers(DialogSettings instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(DialogSettings instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
