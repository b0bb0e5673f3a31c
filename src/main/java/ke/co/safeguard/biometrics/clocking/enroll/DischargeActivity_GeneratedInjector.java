/*
 * Declares the single method that fills in a DischargeActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

public interface DischargeActivity_GeneratedInjector {
  void injectDischargeActivity(DischargeActivity dischargeActivity);
}
