/*
 * Declares the one method a component uses to fill a GatekeeperActivity's fields.
 */
package ke.co.safeguard.biometrics.gatekeeper;

public interface GatekeeperActivity_GeneratedInjector {
  void injectGatekeeperActivity(GatekeeperActivity gatekeeperActivity);
}
