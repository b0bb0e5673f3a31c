/*
 * Registers ShiftViewModel with Hilt in two parts. One module binds the view model into a map of
 * ViewModel keyed by its class name. The other adds that same name to a set of strings.
 */
package ke.co.safeguard.biometrics.common.shift;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShiftViewModel_HiltModules {
  private ShiftViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the fully qualified class name and must stay identical to the string in
     * KeyModule.provide.
     */
    @Binds
    @IntoMap
    @StringKey("ke.co.safeguard.biometrics.common.shift.ShiftViewModel")
    public abstract ViewModel binds(ShiftViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the class name to a multibound set of strings, matching the key used in
     * BindsModule.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "ke.co.safeguard.biometrics.common.shift.ShiftViewModel";
    }
  }
}
