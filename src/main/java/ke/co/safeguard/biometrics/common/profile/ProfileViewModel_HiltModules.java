/*
 * Registers ProfileViewModel in two Hilt modules. BindsModule puts the view model into a ViewModel
 * map under its class name, and KeyModule adds the same name to a string set. Both strings must
 * stay identical to the class's fully qualified name.
 */
package ke.co.safeguard.biometrics.common.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  /**
   * Private constructors here and in the nested modules keep these holder classes from being
   * instantiated.
   */
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ke.co.safeguard.biometrics.common.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ke.co.safeguard.biometrics.common.profile.ProfileViewModel";
    }
  }
}
