/*
 * Registers LeaveViewModel with two Dagger modules. KeyModule adds its fully qualified class name
 * to a set of strings. BindsModule puts the view model into a map of ViewModel bindings under that
 * same name.
 */
package ke.co.safeguard.biometrics.clocking.leave;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LeaveViewModel_HiltModules {
  private LeaveViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel")
    public abstract ViewModel binds(LeaveViewModel vm);
  }
}
