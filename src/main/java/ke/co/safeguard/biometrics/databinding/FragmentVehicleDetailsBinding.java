/*
 * Holds typed references to the vehicle-details form: a ScrollView root, two buttons, seven text
 * fields and an included photo section bound through PhotoItemBinding. Both inflate overloads end
 * in bind, which looks up every required view by id and builds the object only once all are found.
 * The private constructor just stores what bind found, so each public field is set once and never
 * reassigned. A missing view stops construction with a NullPointerException naming its resource
 * id.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

@SuppressWarnings("CanBeFinal")
public final class FragmentVehicleDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editExpiryDate;

  @NonNull
  public final EditText editInsurer;

  @NonNull
  public final EditText editMake;

  @NonNull
  public final EditText editModel;

  @NonNull
  public final EditText editOwnerEmail;

  @NonNull
  public final EditText editOwnerPhoneNumber;

  @NonNull
  public final EditText editPlateNumber;

  /**
   * Already bound by PhotoItemBinding.bind, so the photo section's inner views are reached through
   * this field rather than by id.
   */
  @NonNull
  public final PhotoItemBinding photoLayout;

  private FragmentVehicleDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnClear,
      @NonNull Button btnRegister, @NonNull EditText editExpiryDate, @NonNull EditText editInsurer,
      @NonNull EditText editMake, @NonNull EditText editModel, @NonNull EditText editOwnerEmail,
      @NonNull EditText editOwnerPhoneNumber, @NonNull EditText editPlateNumber,
      @NonNull PhotoItemBinding photoLayout) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRegister = btnRegister;
    this.editExpiryDate = editExpiryDate;
    this.editInsurer = editInsurer;
    this.editMake = editMake;
    this.editModel = editModel;
    this.editOwnerEmail = editOwnerEmail;
    this.editOwnerPhoneNumber = editOwnerPhoneNumber;
    this.editPlateNumber = editPlateNumber;
    this.photoLayout = photoLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same root on every call; callers attach or hand back this view.
    return rootView;
  }

  @NonNull
  public static FragmentVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; a given parent only supplies the
    // layout params.
    View root = inflater.inflate(R.layout.fragment_vehicle_details, parent, false);
    // Attaching is done by hand; attachToParent set to true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehicleDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup breaks out of this labeled block on its first null, skipping the constructor;
    // lookups run in the order written, so the first missing id is the one reported.
    missingId: {
      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edit_expiry_date;
      EditText editExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (editExpiryDate == null) {
        break missingId;
      }

      id = R.id.edit_insurer;
      EditText editInsurer = ViewBindings.findChildViewById(rootView, id);
      if (editInsurer == null) {
        break missingId;
      }

      id = R.id.edit_make;
      EditText editMake = ViewBindings.findChildViewById(rootView, id);
      if (editMake == null) {
        break missingId;
      }

      id = R.id.edit_model;
      EditText editModel = ViewBindings.findChildViewById(rootView, id);
      if (editModel == null) {
        break missingId;
      }

      id = R.id.edit_owner_email;
      EditText editOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (editOwnerEmail == null) {
        break missingId;
      }

      id = R.id.edit_owner_phone_number;
      EditText editOwnerPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editOwnerPhoneNumber == null) {
        break missingId;
      }

      id = R.id.editPlateNumber;
      EditText editPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPlateNumber == null) {
        break missingId;
      }

      id = R.id.photoLayout;
      // The photo section is found as a plain View and passed to PhotoItemBinding.bind, which
      // resolves its inner views; a failure inside that call is thrown from there, not from the
      // error below.
      View photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }
      PhotoItemBinding binding_photoLayout = PhotoItemBinding.bind(photoLayout);

      // The root is cast only after every child is found; a root of another type throws
      // ClassCastException here.
      return new FragmentVehicleDetailsBinding((ScrollView) rootView, btnClear, btnRegister,
          editExpiryDate, editInsurer, editMake, editModel, editOwnerEmail, editOwnerPhoneNumber,
          editPlateNumber, binding_photoLayout);
    }
    // Reached only through a break; getResourceName turns the stored id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
