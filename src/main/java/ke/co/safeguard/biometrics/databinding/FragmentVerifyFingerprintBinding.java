/*
 * Declares the data-binding holder for the fingerprint-verification screen: an included
 * fingerprint scan section, the ScrollView that contains it, and the included adult profile
 * section. The class is abstract; FragmentVerifyFingerprintBindingImpl calls its constructor and
 * fills the three fields from the mapped view tree. The static inflate and bind methods pass the
 * fragment_verify_fingerprint layout id to ViewDataBinding, and the overloads without a component
 * argument supply DataBindingUtil's default component.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ke.co.safeguard.biometrics.R;

public abstract class FragmentVerifyFingerprintBinding extends ViewDataBinding {
  @NonNull
  public final FingerprintScanItemBinding fingerprintLayout;

  @NonNull
  public final ScrollView fingerprintLayoutContainer;

  @NonNull
  public final AdultDetailsBinding profileLayout;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, which it uses for profileLayout.
   */
  protected FragmentVerifyFingerprintBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FingerprintScanItemBinding fingerprintLayout,
      ScrollView fingerprintLayoutContainer, AdultDetailsBinding profileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintLayoutContainer = fingerprintLayoutContainer;
    this.profileLayout = profileLayout;
  }

  @NonNull
  public static FragmentVerifyFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_verify_fingerprint and builds the binding for it;
    // attachToRoot is passed on to the inflater.
    return ViewDataBinding.<FragmentVerifyFingerprintBinding>inflateInternal(inflater, R.layout.fragment_verify_fingerprint, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but never attaches, since no parent is passed.
    return ViewDataBinding.<FragmentVerifyFingerprintBinding>inflateInternal(inflater, R.layout.fragment_verify_fingerprint, null, false, component);
  }

  public static FragmentVerifyFingerprintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyFingerprintBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id and returns it untyped, hence the
    // cast.
    return (FragmentVerifyFingerprintBinding)bind(component, view, R.layout.fragment_verify_fingerprint);
  }
}
