/*
 * Declares the single method through which a GateLoginActivity receives its injected members.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

public interface GateLoginActivity_GeneratedInjector {
  void injectGateLoginActivity(GateLoginActivity gateLoginActivity);
}
