/*
 * Gives a LeaveActivity its shared preferences. injectMembers asks the stored provider for a value
 * each time it runs and hands it to the static injectSharedPreferences, which does the assignment.
 */
package ke.co.safeguard.biometrics.clocking.leave;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaveActivity_MembersInjector implements MembersInjector<LeaveActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LeaveActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LeaveActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LeaveActivity_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(LeaveActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(LeaveActivity instance,
      SharedPreferences sharedPreferences) {
    // Direct field write, so the field must be visible from this package. A null value is stored
    // as is.
    instance.sharedPreferences = sharedPreferences;
  }
}
