/*
 * Fills a supervisor login activity's auth client and shared preferences fields. The constructor
 * only stores the providers. They are resolved inside injectMembers, which assigns each value to
 * the activity through the static setters. Those setters can also be called separately.
 */
package ke.co.safeguard.biometrics.common.auth;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SupervisorLoginActivity_MembersInjector implements MembersInjector<SupervisorLoginActivity> {
  private final Provider<AuthClient> authClientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SupervisorLoginActivity_MembersInjector(Provider<AuthClient> authClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.authClientProvider = authClientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<SupervisorLoginActivity> create(
      Provider<AuthClient> authClientProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SupervisorLoginActivity_MembersInjector(authClientProvider, sharedPreferencesProvider);
  }

  // Assigns in a fixed order, auth client before preferences, and asks each provider for exactly
  // one value per call.
  @Override
  public void injectMembers(SupervisorLoginActivity instance) {
    injectAuthClient(instance, authClientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectAuthClient(SupervisorLoginActivity instance, AuthClient authClient) {
    instance.authClient = authClient;
  }

  public static void injectSharedPreferences(SupervisorLoginActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
