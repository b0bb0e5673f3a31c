/*
 * Declares the single method that fills in a LeaveActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.leave;

public interface LeaveActivity_GeneratedInjector {
  void injectLeaveActivity(LeaveActivity leaveActivity);
}
