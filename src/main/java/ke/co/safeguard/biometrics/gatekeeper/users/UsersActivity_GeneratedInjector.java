/*
 * Declares one method through which a UsersActivity gets its dependencies injected.
 */
package ke.co.safeguard.biometrics.gatekeeper.users;

public interface UsersActivity_GeneratedInjector {
  void injectUsersActivity(UsersActivity usersActivity);
}
