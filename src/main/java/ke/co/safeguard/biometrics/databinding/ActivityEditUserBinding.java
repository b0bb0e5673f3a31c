/*
 * Declares the data-binding holder for the edit-user layout. The protected constructor stores
 * three included sections (adult, minor, vehicle) and the delete, enroll and save buttons as final
 * fields. The class is abstract: the inflate and bind factories go through ViewDataBinding, which
 * returns the concrete binding for R.layout.activity_edit_user. Overloads without a component use
 * DataBindingUtil's default component; the ones taking an explicit component are deprecated.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ke.co.safeguard.biometrics.R;

public abstract class ActivityEditUserBinding extends ViewDataBinding {
  @NonNull
  public final AdultDetailsBinding adultLayout;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEnroll;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final MinorDetailsBinding minorLayout;

  @NonNull
  public final VehicleDetailsBinding vehicleLayout;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks;
   * ActivityEditUserBindingImpl passes 1, for adultLayout.
   */
  protected ActivityEditUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdultDetailsBinding adultLayout, Button btnDelete, Button btnEnroll, Button btnSave,
      MinorDetailsBinding minorLayout, VehicleDetailsBinding vehicleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adultLayout = adultLayout;
    this.btnDelete = btnDelete;
    this.btnEnroll = btnEnroll;
    this.btnSave = btnSave;
    this.minorLayout = minorLayout;
    this.vehicleLayout = vehicleLayout;
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns the binding for that layout, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityEditUserBinding>inflateInternal(inflater, R.layout.activity_edit_user, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the layout is never attached here.
    return ViewDataBinding.<ActivityEditUserBinding>inflateInternal(inflater, R.layout.activity_edit_user, null, false, component);
  }

  @NonNull
  public static ActivityEditUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class's static bind with the layout id and casts the result to this
    // type.
    return (ActivityEditUserBinding)bind(component, view, R.layout.activity_edit_user);
  }
}
