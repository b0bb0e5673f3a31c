/*
 * Declares the data-binding holder for the user-verification screen: an included fingerprint scan
 * section, its ScrollView container and the included adult profile section. The class is abstract;
 * FragmentVerifyUserBindingImpl calls its constructor and fills the fields from the mapped view
 * tree. The static inflate and bind methods pass the fragment_verify_user layout id to
 * ViewDataBinding, and the overloads without a component use DataBindingUtil's default.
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

public abstract class FragmentVerifyUserBinding extends ViewDataBinding {
  @NonNull
  public final FingerprintScanItemBinding fingerprintLayout;

  @NonNull
  public final ScrollView fingerprintLayoutContainer;

  @NonNull
  public final AdultDetailsBinding profileLayout;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the subclass passes 1,
   * used for profileLayout.
   */
  protected FragmentVerifyUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FingerprintScanItemBinding fingerprintLayout, ScrollView fingerprintLayoutContainer,
      AdultDetailsBinding profileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintLayoutContainer = fingerprintLayoutContainer;
    this.profileLayout = profileLayout;
  }

  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_verify_user and builds its binding; attachToRoot is passed
    // on to the inflater.
    return ViewDataBinding.<FragmentVerifyUserBinding>inflateInternal(inflater, R.layout.fragment_verify_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVerifyUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, since no parent is passed.
    return ViewDataBinding.<FragmentVerifyUserBinding>inflateInternal(inflater, R.layout.fragment_verify_user, null, false, component);
  }

  public static FragmentVerifyUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerifyUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the binding for this layout id untyped, hence the cast.
    return (FragmentVerifyUserBinding)bind(component, view, R.layout.fragment_verify_user);
  }
}
