/*
 * Declares the hook through which SelectClockingActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.clocking.clock;

public interface SelectClockingActivity_GeneratedInjector {
  void injectSelectClockingActivity(SelectClockingActivity selectClockingActivity);
}
