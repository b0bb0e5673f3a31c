/*
 * Contract the activity component implements, so inject() can fill the fields of an
 * InstanceRegistrationActivity.
 */
package ke.co.safeguard.biometrics.common.register;

public interface InstanceRegistrationActivity_GeneratedInjector {
  void injectInstanceRegistrationActivity(InstanceRegistrationActivity instanceRegistrationActivity);
}
