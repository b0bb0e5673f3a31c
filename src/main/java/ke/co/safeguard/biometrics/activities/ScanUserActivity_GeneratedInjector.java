/*
 * Declares the hook through which ScanUserActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.activities;

public interface ScanUserActivity_GeneratedInjector {
  void injectScanUserActivity(ScanUserActivity scanUserActivity);
}
