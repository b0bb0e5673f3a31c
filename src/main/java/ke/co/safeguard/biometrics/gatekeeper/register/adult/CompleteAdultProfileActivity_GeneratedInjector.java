/*
 * Declares the single method that field-injects a CompleteAdultProfileActivity passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult;

public interface CompleteAdultProfileActivity_GeneratedInjector {
  void injectCompleteAdultProfileActivity(
      CompleteAdultProfileActivity completeAdultProfileActivity);
}
