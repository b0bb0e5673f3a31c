/*
 * Declares the data-binding view holder for the adult-details form: nine EditText fields, two
 * labels, and a bindable enabled flag whose effect a subclass supplies through setEnabled. Every
 * inflate overload ends in the library's inflateInternal with the adult_details layout, and both
 * bind overloads end in the library's bind with that layout. The overloads without a component
 * argument pass the default component.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ke.co.safeguard.biometrics.R;

public abstract class AdultDetailsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editStaffDepartment;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextIdNumber;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextMiddleName;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final EditText editTextSalutation;

  @NonNull
  public final EditText editTextStaffId;

  @NonNull
  public final EditText editTextType;

  @NonNull
  public final TextView labelStaffDepartment;

  @NonNull
  public final TextView labelStaffId;

  /**
   * Backing value for the enabled variable. getEnabled reads it, and the concrete subclass's
   * setEnabled writes it.
   */
  @Bindable
  protected boolean mEnabled;

  /**
   * _localFieldCount is passed through to the base class. Each view argument is stored in the
   * field of the same name, so callers must pass the views in exactly this order.
   */
  protected AdultDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editStaffDepartment, EditText editTextFirstName, EditText editTextIdNumber,
      EditText editTextLastName, EditText editTextMiddleName, EditText editTextPhoneNumber,
      EditText editTextSalutation, EditText editTextStaffId, EditText editTextType,
      TextView labelStaffDepartment, TextView labelStaffId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editStaffDepartment = editStaffDepartment;
    this.editTextFirstName = editTextFirstName;
    this.editTextIdNumber = editTextIdNumber;
    this.editTextLastName = editTextLastName;
    this.editTextMiddleName = editTextMiddleName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextSalutation = editTextSalutation;
    this.editTextStaffId = editTextStaffId;
    this.editTextType = editTextType;
    this.labelStaffDepartment = labelStaffDepartment;
    this.labelStaffId = labelStaffId;
  }

  /**
   * Implemented by the concrete subclass, which stores the value and schedules a rebind.
   */
  public abstract void setEnabled(boolean enabled);

  public boolean getEnabled() {
    return mEnabled;
  }

  @NonNull
  public static AdultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, with the layout ID fixed to
    // adult_details.
    return ViewDataBinding.<AdultDetailsBinding>inflateInternal(inflater, R.layout.adult_details, root, attachToRoot, component);
  }

  @NonNull
  public static AdultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AdultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the form's root to a
    // view tree itself.
    return ViewDataBinding.<AdultDetailsBinding>inflateInternal(inflater, R.layout.adult_details, null, false, component);
  }

  public static AdultDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdultDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the base class's bind for the adult_details layout to this type.
    return (AdultDetailsBinding)bind(component, view, R.layout.adult_details);
  }
}
