/*
 * Fills the sharedPreferences field of a VerifyAdultFragment from a SharedPreferences provider
 * kept since construction. injectMembers asks the provider for a value on every call and hands it
 * to the static setter. The setter writes the field directly, so that field cannot be private.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAdultFragment_MembersInjector implements MembersInjector<VerifyAdultFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public VerifyAdultFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<VerifyAdultFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VerifyAdultFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(VerifyAdultFragment instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Can be called on its own to set the field without a provider; the value is stored as given,
   * with no null check.
   */
  public static void injectSharedPreferences(VerifyAdultFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
