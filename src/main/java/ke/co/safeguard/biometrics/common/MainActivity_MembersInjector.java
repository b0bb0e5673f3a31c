/*
 * Sets MainActivity's sharedPreferences field. injectMembers pulls one instance from the provider
 * on each call and assigns it through the static helper, which other code can also call directly
 * with a ready instance.
 */
package ke.co.safeguard.biometrics.common;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MainActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(MainActivity instance, SharedPreferences sharedPreferences) {
    // Writes the field directly, so it must be non-private in MainActivity; any earlier value is
    // replaced.
    instance.sharedPreferences = sharedPreferences;
  }
}
