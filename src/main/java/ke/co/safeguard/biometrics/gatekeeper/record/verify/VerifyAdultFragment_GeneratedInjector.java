/*
 * Declares the single method that field-injects a VerifyAdultFragment passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.record.verify;

public interface VerifyAdultFragment_GeneratedInjector {
  void injectVerifyAdultFragment(VerifyAdultFragment verifyAdultFragment);
}
