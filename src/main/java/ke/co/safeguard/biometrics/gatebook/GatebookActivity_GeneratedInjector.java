/*
 * Declares the one method a component uses to fill a GatebookActivity's fields.
 */
package ke.co.safeguard.biometrics.gatebook;

public interface GatebookActivity_GeneratedInjector {
  void injectGatebookActivity(GatebookActivity gatebookActivity);
}
