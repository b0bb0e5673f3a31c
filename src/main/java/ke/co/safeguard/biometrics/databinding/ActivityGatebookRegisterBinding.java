/*
 * Binds the gatebook registration form to typed fields: eight text inputs, four labels, two photo
 * sections and a register button under a scrolling root. inflate loads the layout and delegates to
 * bind. bind finds each view by id in a fixed order and wraps both photo sections in
 * PhotoItemBinding objects. It builds the instance only once all fifteen children are found; the
 * first absent id ends binding with a NullPointerException carrying that id's resource name.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityGatebookRegisterBinding implements ViewBinding {
  /**
   * Root of the form. It is private and exposed only through getRoot, which returns it typed as a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText editFirstName;

  @NonNull
  public final EditText editIdNumber;

  @NonNull
  public final EditText editLastName;

  @NonNull
  public final EditText editPhoneNumber;

  @NonNull
  public final EditText editStaffDepartment;

  @NonNull
  public final EditText editStaffId;

  @NonNull
  public final EditText editTextCountry;

  @NonNull
  public final EditText editUserType;

  @NonNull
  public final TextView labelStaffDepartment;

  @NonNull
  public final TextView labelStaffId;

  /**
   * Both photo fields share the PhotoItemBinding type, one per included photo section, so callers
   * tell the ID photo from the person photo only by which field they read.
   */
  @NonNull
  public final PhotoItemBinding layoutIdPhoto;

  @NonNull
  public final PhotoItemBinding layoutPersonPhoto;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final TextView textIdLabel;

  @NonNull
  public final TextView textPhotoLabel;

  /**
   * Takes every child already resolved. The constructor is private, so instances come only from
   * bind, which has null-checked each argument.
   */
  private ActivityGatebookRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText editFirstName, @NonNull EditText editIdNumber,
      @NonNull EditText editLastName, @NonNull EditText editPhoneNumber,
      @NonNull EditText editStaffDepartment, @NonNull EditText editStaffId,
      @NonNull EditText editTextCountry, @NonNull EditText editUserType,
      @NonNull TextView labelStaffDepartment, @NonNull TextView labelStaffId,
      @NonNull PhotoItemBinding layoutIdPhoto, @NonNull PhotoItemBinding layoutPersonPhoto,
      @NonNull Button registerBtn, @NonNull TextView textIdLabel, @NonNull TextView textPhotoLabel) {
    this.rootView = rootView;
    this.editFirstName = editFirstName;
    this.editIdNumber = editIdNumber;
    this.editLastName = editLastName;
    this.editPhoneNumber = editPhoneNumber;
    this.editStaffDepartment = editStaffDepartment;
    this.editStaffId = editStaffId;
    this.editTextCountry = editTextCountry;
    this.editUserType = editUserType;
    this.labelStaffDepartment = labelStaffDepartment;
    this.labelStaffId = labelStaffId;
    this.layoutIdPhoto = layoutIdPhoto;
    this.layoutPersonPhoto = layoutPersonPhoto;
    this.registerBtn = registerBtn;
    this.textIdLabel = textIdLabel;
    this.textPhotoLabel = textPhotoLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatebookRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatebookRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent only for layout parameters and is not attached yet.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gatebook_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatebookRegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single exit. Any lookup that returns null breaks out with id
    // still set to the view it was seeking, which skips the constructor call entirely.
    missingId: {
      id = R.id.edit_first_name;
      EditText editFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editFirstName == null) {
        break missingId;
      }

      id = R.id.edit_id_number;
      EditText editIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIdNumber == null) {
        break missingId;
      }

      id = R.id.edit_last_name;
      EditText editLastName = ViewBindings.findChildViewById(rootView, id);
      if (editLastName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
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

      // The included photo section is found as a plain View and then bound. PhotoItemBinding.bind
      // runs only after the null check, so it never receives null.
      id = R.id.layout_id_photo;
      View layoutIdPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdPhoto == null) {
        break missingId;
      }
      PhotoItemBinding binding_layoutIdPhoto = PhotoItemBinding.bind(layoutIdPhoto);

      // Same binding type as the ID photo section, but bound to a different child view, so the two
      // sections keep separate view references.
      id = R.id.layout_person_photo;
      View layoutPersonPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonPhoto == null) {
        break missingId;
      }
      PhotoItemBinding binding_layoutPersonPhoto = PhotoItemBinding.bind(layoutPersonPhoto);

      // register_btn is resolved only inside this root, so the same id used in the search layout
      // does not clash here.
      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.text_id_label;
      TextView textIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (textIdLabel == null) {
        break missingId;
      }

      id = R.id.text_photo_label;
      TextView textPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPhotoLabel == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast assumes the layout's root is a
      // NestedScrollView and throws ClassCastException otherwise.
      return new ActivityGatebookRegisterBinding((NestedScrollView) rootView, editFirstName,
          editIdNumber, editLastName, editPhoneNumber, editStaffDepartment, editStaffId,
          editTextCountry, editUserType, labelStaffDepartment, labelStaffId, binding_layoutIdPhoto,
          binding_layoutPersonPhoto, registerBtn, textIdLabel, textPhotoLabel);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, so the
    // message shows which view is absent. For example, if the first seven inputs are found but
    // edit_user_type is not, that id is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
