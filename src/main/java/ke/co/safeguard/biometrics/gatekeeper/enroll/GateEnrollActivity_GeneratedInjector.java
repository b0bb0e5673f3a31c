/*
 * Declares the one method a component uses to fill a GateEnrollActivity's fields.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

public interface GateEnrollActivity_GeneratedInjector {
  void injectGateEnrollActivity(GateEnrollActivity gateEnrollActivity);
}
