/*
 * Declares the single method that field-injects a VerifyVehicleFragment passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify;

public interface VerifyVehicleFragment_GeneratedInjector {
  void injectVerifyVehicleFragment(VerifyVehicleFragment verifyVehicleFragment);
}
