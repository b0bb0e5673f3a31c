/*
 * Declares the hook that injects dependencies into a dashboard activity.
 */
package ke.co.safeguard.biometrics.common.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
