/*
 * Declares the single method that fills in a SelectProfileActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

public interface SelectProfileActivity_GeneratedInjector {
  void injectSelectProfileActivity(SelectProfileActivity selectProfileActivity);
}
