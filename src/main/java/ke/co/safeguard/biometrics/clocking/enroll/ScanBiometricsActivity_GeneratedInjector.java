/*
 * Declares the single method that fills in a ScanBiometricsActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

public interface ScanBiometricsActivity_GeneratedInjector {
  void injectScanBiometricsActivity(ScanBiometricsActivity scanBiometricsActivity);
}
