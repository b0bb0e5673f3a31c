/*
 * Declares the hook that injects dependencies into a main activity.
 */
package ke.co.safeguard.biometrics.common;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
