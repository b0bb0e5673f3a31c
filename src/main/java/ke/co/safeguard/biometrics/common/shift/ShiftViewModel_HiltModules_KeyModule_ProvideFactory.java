/*
 * Wraps ShiftViewModel_HiltModules.KeyModule.provide as a stateless factory, with one shared
 * instance handed out through a holder class.
 */
package ke.co.safeguard.biometrics.common.shift;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShiftViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // Every call returns the same instance. The holder class is loaded on first use, so creation is
  // lazy and happens once.
  public static ShiftViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would throw here instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(ShiftViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ShiftViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShiftViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
