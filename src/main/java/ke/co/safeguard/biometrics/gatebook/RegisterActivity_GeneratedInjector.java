/*
 * Declares the one method a component uses to fill a RegisterActivity's fields.
 */
package ke.co.safeguard.biometrics.gatebook;

public interface RegisterActivity_GeneratedInjector {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
