/*
 * Declares the single method that fills in a SelectLeaveActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.leave;

public interface SelectLeaveActivity_GeneratedInjector {
  void injectSelectLeaveActivity(SelectLeaveActivity selectLeaveActivity);
}
