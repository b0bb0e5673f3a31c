/*
 * Declares the single method that field-injects a RegisterMinorActivity passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor;

public interface RegisterMinorActivity_GeneratedInjector {
  void injectRegisterMinorActivity(RegisterMinorActivity registerMinorActivity);
}
