/*
 * Declares one method through which an EditUserActivity gets its dependencies injected.
 */
package ke.co.safeguard.biometrics.gatekeeper.users;

public interface EditUserActivity_GeneratedInjector {
  void injectEditUserActivity(EditUserActivity editUserActivity);
}
