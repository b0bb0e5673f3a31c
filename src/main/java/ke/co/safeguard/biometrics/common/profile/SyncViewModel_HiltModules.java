/*
 * Registers SyncViewModel under its fully qualified class name. BindsModule puts the instance into
 * a multibound map of ViewModel keyed by that name, and KeyModule adds the same string to a
 * multibound set of keys. The two strings must match exactly, or a lookup by key will not find the
 * bound view model.
 */
package ke.co.safeguard.biometrics.common.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SyncViewModel_HiltModules {
  private SyncViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("ke.co.safeguard.biometrics.common.profile.SyncViewModel")
    public abstract ViewModel binds(SyncViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "ke.co.safeguard.biometrics.common.profile.SyncViewModel";
    }
  }
}
