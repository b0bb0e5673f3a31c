/*
 * Declares the single method through which a DialogGateRecordDetails receives its injected
 * members.
 */
package ke.co.safeguard.biometrics.gatekeeper.record;

public interface DialogGateRecordDetails_GeneratedInjector {
  void injectDialogGateRecordDetails(DialogGateRecordDetails dialogGateRecordDetails);
}
