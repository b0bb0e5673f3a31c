/*
 * Binds fragment_adult_details, a ScrollView form with two buttons, several EditText fields, their
 * TextView labels and two nested photo items. bind looks up fifteen plain children and two
 * included containers by id, one at a time. It stops at the first id it cannot find and throws a
 * NullPointerException with that id's resource name. Each included container is wrapped in its own
 * PhotoItemBinding right after it is found, so this binding holds both the direct views and the
 * nested bindings. inflate only creates the tree and leaves all lookups to bind.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class FragmentAdultDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editAdultSubType;

  @NonNull
  public final EditText editStaffDepartment;

  @NonNull
  public final EditText editStaffId;

  @NonNull
  public final EditText editTextCountry;

  @NonNull
  public final EditText editTextFirstName;

  @NonNull
  public final EditText editTextIdNumber;

  /**
   * Typed as TextView, unlike the EditText fields next to it, so EditText-only methods are not
   * available through it.
   */
  @NonNull
  public final TextView editTextIdNumberLabel;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final TextView editTextPhoneLabel;

  @NonNull
  public final EditText editUserType;

  @NonNull
  public final TextView labelStaffDepartment;

  @NonNull
  public final TextView labelStaffId;

  /**
   * A nested binding rather than a view: its children are reached through this object, and its
   * root is the container found under layout_id_front_photo.
   */
  @NonNull
  public final PhotoItemBinding layoutIdFrontPhoto;

  /**
   * Built the same way as layoutIdFrontPhoto, from the container found under
   * layout_person_photo_center.
   */
  @NonNull
  public final PhotoItemBinding layoutPersonPhotoCenter;

  /**
   * Private, so bind is the only caller, and every argument has already passed its null check
   * there.
   */
  private FragmentAdultDetailsBinding(@NonNull ScrollView rootView, @NonNull Button btnClear,
      @NonNull Button btnRegister, @NonNull EditText editAdultSubType,
      @NonNull EditText editStaffDepartment, @NonNull EditText editStaffId,
      @NonNull EditText editTextCountry, @NonNull EditText editTextFirstName,
      @NonNull EditText editTextIdNumber, @NonNull TextView editTextIdNumberLabel,
      @NonNull EditText editTextLastName, @NonNull EditText editTextPhone,
      @NonNull TextView editTextPhoneLabel, @NonNull EditText editUserType,
      @NonNull TextView labelStaffDepartment, @NonNull TextView labelStaffId,
      @NonNull PhotoItemBinding layoutIdFrontPhoto,
      @NonNull PhotoItemBinding layoutPersonPhotoCenter) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRegister = btnRegister;
    this.editAdultSubType = editAdultSubType;
    this.editStaffDepartment = editStaffDepartment;
    this.editStaffId = editStaffId;
    this.editTextCountry = editTextCountry;
    this.editTextFirstName = editTextFirstName;
    this.editTextIdNumber = editTextIdNumber;
    this.editTextIdNumberLabel = editTextIdNumberLabel;
    this.editTextLastName = editTextLastName;
    this.editTextPhone = editTextPhone;
    this.editTextPhoneLabel = editTextPhoneLabel;
    this.editUserType = editUserType;
    this.labelStaffDepartment = labelStaffDepartment;
    this.labelStaffId = labelStaffId;
    this.layoutIdFrontPhoto = layoutIdFrontPhoto;
    this.layoutPersonPhotoCenter = layoutPersonPhotoCenter;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdultDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdultDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the ScrollView root its layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_adult_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdultDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order here decides which id is reported when several views are missing: with both
      // btn_clear and btn_register absent, the message names btn_clear.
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

      id = R.id.edit_adult_sub_type;
      EditText editAdultSubType = ViewBindings.findChildViewById(rootView, id);
      if (editAdultSubType == null) {
        break missingId;
      }

      id = R.id.edit_staff_department;
      EditText editStaffDepartment = ViewBindings.findChildViewById(rootView, id);
      if (editStaffDepartment == null) {
        break missingId;
      }

      id = R.id.edit_staff_id;
      EditText editStaffId = ViewBindings.findChildViewById(rootView, id);
      if (editStaffId == null) {
        break missingId;
      }

      id = R.id.editTextCountry;
      EditText editTextCountry = ViewBindings.findChildViewById(rootView, id);
      if (editTextCountry == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      EditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextIdNumber;
      EditText editTextIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNumber == null) {
        break missingId;
      }

      id = R.id.editTextIdNumberLabel;
      TextView editTextIdNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextIdNumberLabel == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextPhone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.editTextPhoneLabel;
      TextView editTextPhoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneLabel == null) {
        break missingId;
      }

      id = R.id.edit_user_type;
      EditText editUserType = ViewBindings.findChildViewById(rootView, id);
      if (editUserType == null) {
        break missingId;
      }

      id = R.id.label_staff_department;
      TextView labelStaffDepartment = ViewBindings.findChildViewById(rootView, id);
      if (labelStaffDepartment == null) {
        break missingId;
      }

      id = R.id.label_staff_id;
      TextView labelStaffId = ViewBindings.findChildViewById(rootView, id);
      if (labelStaffId == null) {
        break missingId;
      }

      id = R.id.layout_id_front_photo;
      // Found as a plain View because only its id is checked here; its inner views are resolved by
      // the nested binding below.
      View layoutIdFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdFrontPhoto == null) {
        break missingId;
      }
      // The nested bind runs before layout_person_photo_center is looked up, so any failure it
      // raises surfaces ahead of a missing second photo container.
      PhotoItemBinding binding_layoutIdFrontPhoto = PhotoItemBinding.bind(layoutIdFrontPhoto);

      id = R.id.layout_person_photo_center;
      View layoutPersonPhotoCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonPhotoCenter == null) {
        break missingId;
      }
      // Same pattern for the second photo item: look up the container, then wrap it in its own
      // binding.
      PhotoItemBinding binding_layoutPersonPhotoCenter = PhotoItemBinding.bind(layoutPersonPhotoCenter);

      // Arguments are positional and many share the EditText type, so swapping two of them would
      // compile yet leave fields pointing at the wrong views. Keep this list in constructor order.
      return new FragmentAdultDetailsBinding((ScrollView) rootView, btnClear, btnRegister,
          editAdultSubType, editStaffDepartment, editStaffId, editTextCountry, editTextFirstName,
          editTextIdNumber, editTextIdNumberLabel, editTextLastName, editTextPhone,
          editTextPhoneLabel, editUserType, labelStaffDepartment, labelStaffId,
          binding_layoutIdFrontPhoto, binding_layoutPersonPhotoCenter);
    }
    // Reached only through a break, with id left at the first missing view, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
