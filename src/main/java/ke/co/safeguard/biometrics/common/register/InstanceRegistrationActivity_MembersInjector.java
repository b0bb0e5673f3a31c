/*
 * Sets the client and sharedPreferences fields of an InstanceRegistrationActivity from Dagger
 * providers. injectMembers pulls one value from each provider per call and assigns it through the
 * static helpers, which can also be called directly with values already in hand. Those helpers
 * write the fields directly, so the fields must be visible from this package.
 */
package ke.co.safeguard.biometrics.common.register;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InstanceRegistrationActivity_MembersInjector implements MembersInjector<InstanceRegistrationActivity> {
  private final Provider<RegisterClient> clientProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InstanceRegistrationActivity_MembersInjector(Provider<RegisterClient> clientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.clientProvider = clientProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<InstanceRegistrationActivity> create(Provider<RegisterClient> clientProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InstanceRegistrationActivity_MembersInjector(clientProvider, sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(InstanceRegistrationActivity instance) {
    // Each call asks the providers afresh; whether that yields new or shared objects depends on
    // how the providers are scoped.
    injectClient(instance, clientProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectClient(InstanceRegistrationActivity instance, RegisterClient client) {
    instance.client = client;
  }

  public static void injectSharedPreferences(InstanceRegistrationActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
