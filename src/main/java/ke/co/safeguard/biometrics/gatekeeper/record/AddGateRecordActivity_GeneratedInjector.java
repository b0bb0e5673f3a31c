/*
 * Declares the single method through which an AddGateRecordActivity receives its injected members.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

public interface AddGateRecordActivity_GeneratedInjector {
  void injectAddGateRecordActivity(AddGateRecordActivity addGateRecordActivity);
}
