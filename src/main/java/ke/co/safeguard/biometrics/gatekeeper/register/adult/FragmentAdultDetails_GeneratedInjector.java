/*
 * Declares the single method that field-injects a FragmentAdultDetails passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.adult;

public interface FragmentAdultDetails_GeneratedInjector {
  void injectFragmentAdultDetails(FragmentAdultDetails fragmentAdultDetails);
}
