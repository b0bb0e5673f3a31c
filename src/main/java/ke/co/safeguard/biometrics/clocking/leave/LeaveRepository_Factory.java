/*
 * Supplies LeaveRepository objects made from shared preferences and a LeaveClient. get pulls one
 * value from each stored provider and hands them to newInstance, which calls the constructor.
 * newInstance can also be called with ready values, bypassing the providers.
 */
package ke.co.safeguard.biometrics.clocking.leave;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaveRepository_Factory implements Factory<LeaveRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LeaveClient> leaveClientProvider;

  public LeaveRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LeaveClient> leaveClientProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.leaveClientProvider = leaveClientProvider;
  }

  @Override
  public LeaveRepository get() {
    // Every call to get runs the constructor again, since this class keeps no instance of its own.
    // The preferences are fetched before the client.
    return newInstance(sharedPreferencesProvider.get(), leaveClientProvider.get());
  }

  public static LeaveRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LeaveClient> leaveClientProvider) {
    return new LeaveRepository_Factory(sharedPreferencesProvider, leaveClientProvider);
  }

  public static LeaveRepository newInstance(SharedPreferences sharedPreferences,
      LeaveClient leaveClient) {
    return new LeaveRepository(sharedPreferences, leaveClient);
  }
}
