/*
 * Declares the entry point through which a ProfileLoginActivity receives its injected fields.
 */
package ke.co.safeguard.biometrics.common.profile;

public interface ProfileLoginActivity_GeneratedInjector {
  void injectProfileLoginActivity(ProfileLoginActivity profileLoginActivity);
}
