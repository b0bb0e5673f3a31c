/*
 * Declares the hook that injects dependencies into a supervisor login activity.
 */
package ke.co.safeguard.biometrics.common.auth;

public interface SupervisorLoginActivity_GeneratedInjector {
  void injectSupervisorLoginActivity(SupervisorLoginActivity supervisorLoginActivity);
}
