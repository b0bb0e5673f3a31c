/*
 * Declares the one method a component uses to fill a SelectUserActivity's fields.
 */
package ke.co.safeguard.biometrics.gatekeeper.enroll;

public interface SelectUserActivity_GeneratedInjector {
  void injectSelectUserActivity(SelectUserActivity selectUserActivity);
}
