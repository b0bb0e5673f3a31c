/*
 * Binds the adult-profile completion layout, rooted in a ScrollView, collecting its labels, edit
 * fields, register button and two included photo layouts into final fields. inflate inflates the
 * layout and passes the root to bind. bind looks up twelve children by id in a fixed order and
 * wraps each included layout with PhotoItemBinding.bind as soon as it is found. An absent child
 * ends the lookup, and a NullPointerException names that child's resource.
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

public final class ActivityCompleteAdultProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView adultName;

  @NonNull
  public final TextView adultType;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editAdultSubType;

  @NonNull
  public final EditText editStaffDepartment;

  @NonNull
  public final EditText editStaffId;

  @NonNull
  public final TextView labelStaffDepartment;

  @NonNull
  public final TextView labelStaffId;

  /**
   * Holds the binding of an included photo layout rather than a raw view; the photo views are
   * reached through that binding.
   */
  @NonNull
  public final PhotoItemBinding layoutIdFrontPhoto;

  /**
   * Same photo-item binding type as layoutIdFrontPhoto but bound to a different included view, so
   * each photo slot is driven separately.
   */
  @NonNull
  public final PhotoItemBinding layoutPersonPhotoCenter;

  @NonNull
  public final TextView textIdPhotoLabel;

  @NonNull
  public final TextView textPersonPhotoLabel;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ActivityCompleteAdultProfileBinding(@NonNull ScrollView rootView,
      @NonNull TextView adultName, @NonNull TextView adultType, @NonNull Button btnRegister,
      @NonNull EditText editAdultSubType, @NonNull EditText editStaffDepartment,
      @NonNull EditText editStaffId, @NonNull TextView labelStaffDepartment,
      @NonNull TextView labelStaffId, @NonNull PhotoItemBinding layoutIdFrontPhoto,
      @NonNull PhotoItemBinding layoutPersonPhotoCenter, @NonNull TextView textIdPhotoLabel,
      @NonNull TextView textPersonPhotoLabel) {
    this.rootView = rootView;
    this.adultName = adultName;
    this.adultType = adultType;
    this.btnRegister = btnRegister;
    this.editAdultSubType = editAdultSubType;
    this.editStaffDepartment = editStaffDepartment;
    this.editStaffId = editStaffId;
    this.labelStaffDepartment = labelStaffDepartment;
    this.labelStaffId = labelStaffId;
    this.layoutIdFrontPhoto = layoutIdFrontPhoto;
    this.layoutPersonPhotoCenter = layoutPersonPhotoCenter;
    this.textIdPhotoLabel = textIdPhotoLabel;
    this.textPersonPhotoLabel = textPersonPhotoLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteAdultProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteAdultProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated ScrollView itself for bind. A true attachToParent
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_complete_adult_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteAdultProfileBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so the exception names the first missing child; for
      // example, if both btn_register and edit_staff_id are absent, only btn_register is reported.
      id = R.id.adult_name;
      TextView adultName = ViewBindings.findChildViewById(rootView, id);
      if (adultName == null) {
        break missingId;
      }

      id = R.id.adult_type;
      TextView adultType = ViewBindings.findChildViewById(rootView, id);
      if (adultType == null) {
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
      // Fetched as a plain View because it is the root of an included layout, which is then handed
      // to PhotoItemBinding.bind.
      View layoutIdFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdFrontPhoto == null) {
        break missingId;
      }
      // The nested binding is built before later ids are checked, so an error raised here comes
      // ahead of any later missing-id error.
      PhotoItemBinding binding_layoutIdFrontPhoto = PhotoItemBinding.bind(layoutIdFrontPhoto);

      id = R.id.layout_person_photo_center;
      View layoutPersonPhotoCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonPhotoCenter == null) {
        break missingId;
      }
      // Same pattern for the second include, giving a separate PhotoItemBinding over the
      // person-photo view.
      PhotoItemBinding binding_layoutPersonPhotoCenter = PhotoItemBinding.bind(layoutPersonPhotoCenter);

      id = R.id.text_id_photo_label;
      TextView textIdPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textIdPhotoLabel == null) {
        break missingId;
      }

      id = R.id.text_person_photo_label;
      TextView textPersonPhotoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPersonPhotoLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ScrollView.
      return new ActivityCompleteAdultProfileBinding((ScrollView) rootView, adultName, adultType,
          btnRegister, editAdultSubType, editStaffDepartment, editStaffId, labelStaffDepartment,
          labelStaffId, binding_layoutIdFrontPhoto, binding_layoutPersonPhotoCenter,
          textIdPhotoLabel, textPersonPhotoLabel);
    }
    // id is the lookup that broke out of the block, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
