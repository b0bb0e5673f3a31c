/*
 * Declares the single method that fills in a ProfilePickerFragment's dependencies.
 */
package ke.co.safeguard.biometrics.clocking.enroll;

public interface ProfilePickerFragment_GeneratedInjector {
  void injectProfilePickerFragment(ProfilePickerFragment profilePickerFragment);
}
