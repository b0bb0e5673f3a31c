/*
 * Declares the one method a component uses to fill a SelectEnrollActivity's fields.
 */
package ke.co.safeguard.biometrics.gatebook;

public interface SelectEnrollActivity_GeneratedInjector {
  void injectSelectEnrollActivity(SelectEnrollActivity selectEnrollActivity);
}
