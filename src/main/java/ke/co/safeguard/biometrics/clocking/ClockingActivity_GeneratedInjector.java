/*
 * Declares the hook through which ClockingActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.clocking;

public interface ClockingActivity_GeneratedInjector {
  void injectClockingActivity(ClockingActivity clockingActivity);
}
