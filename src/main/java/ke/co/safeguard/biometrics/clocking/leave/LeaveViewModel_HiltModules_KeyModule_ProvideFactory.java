/*
 * Exposes KeyModule.provide as a Factory of String. get and the static provide both return the
 * LeaveViewModel class name after a non-null check. create hands out one shared instance.
 */
package ke.co.safeguard.biometrics.clocking.leave;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LeaveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LeaveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LeaveViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The holder class is initialised only when create first reads INSTANCE, and JVM class
     * initialisation runs once. As a result, every create call returns the same object.
     */
    private static final LeaveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeaveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
