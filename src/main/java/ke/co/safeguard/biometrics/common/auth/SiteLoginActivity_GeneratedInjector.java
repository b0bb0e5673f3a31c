/*
 * Declares the hook that injects dependencies into a site login activity.
 */
package ke.co.safeguard.biometrics.common.auth;

public interface SiteLoginActivity_GeneratedInjector {
  void injectSiteLoginActivity(SiteLoginActivity siteLoginActivity);
}
