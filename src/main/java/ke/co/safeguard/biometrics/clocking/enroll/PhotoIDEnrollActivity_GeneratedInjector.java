/*
 * Declares the single method that fills in a PhotoIDEnrollActivity's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

public interface PhotoIDEnrollActivity_GeneratedInjector {
  void injectPhotoIDEnrollActivity(PhotoIDEnrollActivity photoIDEnrollActivity);
}
