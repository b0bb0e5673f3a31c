package ke.co.safeguard.biometrics;

/**
 * Declares the single method that injects dependencies into the application object.
 */
public interface SafeguardApp_GeneratedInjector {
  /**
   * Injects the dependencies into the given {@code SafeguardApp}.
   */
  void injectSafeguardApp(SafeguardApp safeguardApp);
}
