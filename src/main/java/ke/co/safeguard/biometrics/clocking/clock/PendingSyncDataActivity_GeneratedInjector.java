/*
 * Declares the hook through which PendingSyncDataActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.clocking.clock;

public interface PendingSyncDataActivity_GeneratedInjector {
  void injectPendingSyncDataActivity(PendingSyncDataActivity pendingSyncDataActivity);
}
