/*
 * Declares the one method a component uses to fill a GateDischargeActivity's fields.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

public interface GateDischargeActivity_GeneratedInjector {
  void injectGateDischargeActivity(GateDischargeActivity gateDischargeActivity);
}
