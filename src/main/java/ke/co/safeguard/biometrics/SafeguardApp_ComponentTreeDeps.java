/*
 * An empty final class that declares no members and holds no state.
 */
package ke.co.safeguard.biometrics;

public final class SafeguardApp_ComponentTreeDeps {
}
