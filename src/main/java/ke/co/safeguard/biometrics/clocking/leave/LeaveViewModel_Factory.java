/*
 * Creates LeaveViewModel instances from shared preferences, a LeaveRepository and a
 * SavedStateHandle. get draws one value from each of the three providers, in that order, and
 * passes them to newInstance. newInstance calls the view model constructor.
 */
package ke.co.safeguard.biometrics.clocking.leave;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaveViewModel_Factory implements Factory<LeaveViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LeaveRepository> leaveRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LeaveViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LeaveRepository> leaveRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.leaveRepositoryProvider = leaveRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LeaveViewModel get() {
    // No instance is kept, so each get builds a new view model with freshly drawn arguments. The
    // repository provider is asked again on every call too.
    return newInstance(sharedPreferencesProvider.get(), leaveRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LeaveViewModel_Factory create(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LeaveRepository> leaveRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LeaveViewModel_Factory(sharedPreferencesProvider, leaveRepositoryProvider, savedStateHandleProvider);
  }

  // Takes the arguments in constructor order and passes nulls through unchecked, leaving any check
  // to the LeaveViewModel constructor.
  public static LeaveViewModel newInstance(SharedPreferences sharedPreferences,
      LeaveRepository leaveRepository, SavedStateHandle savedStateHandle) {
    return new LeaveViewModel(sharedPreferences, leaveRepository, savedStateHandle);
  }
}
