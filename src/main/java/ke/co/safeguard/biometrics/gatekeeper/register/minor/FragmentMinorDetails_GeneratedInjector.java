/*
 * Declares the single method that field-injects a FragmentMinorDetails passed in.
 */
package ke.co.safeguard.biometrics.gatekeeper.register.minor;

public interface FragmentMinorDetails_GeneratedInjector {
  void injectFragmentMinorDetails(FragmentMinorDetails fragmentMinorDetails);
}
