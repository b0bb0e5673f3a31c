/*
 * Declares the hook through which ClockActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.clocking.clock;

public interface ClockActivity_GeneratedInjector {
  void injectClockActivity(ClockActivity clockActivity);
}
