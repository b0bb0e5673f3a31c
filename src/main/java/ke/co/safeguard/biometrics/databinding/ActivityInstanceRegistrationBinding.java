/*
 * Binds the instance registration form to typed fields: four text inputs and a continue button
 * under a ScrollView root. inflate loads the layout and delegates to bind. bind resolves the five
 * children by id in order, then either returns a binding holding all of them or throws a
 * NullPointerException naming the first absent id.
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

public final class ActivityInstanceRegistrationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Kept as a field like the inputs. This class attaches no listener to it, so click handling
   * belongs to whoever holds the binding.
   */
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText editDeviceId;

  @NonNull
  public final EditText editIdNumber;

  @NonNull
  public final EditText editInstanceName;

  @NonNull
  public final EditText editPhoneNumber;

  private ActivityInstanceRegistrationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnContinue, @NonNull EditText editDeviceId, @NonNull EditText editIdNumber,
      @NonNull EditText editInstanceName, @NonNull EditText editPhoneNumber) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editDeviceId = editDeviceId;
    this.editIdNumber = editIdNumber;
    this.editInstanceName = editInstanceName;
    this.editPhoneNumber = editPhoneNumber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstanceRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstanceRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent provide layout parameters. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_instance_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstanceRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block always leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.edit_device_id;
      EditText editDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (editDeviceId == null) {
        break missingId;
      }

      // edit_id_number and edit_phone_number also appear in the gatebook registration layout, but
      // each lookup is confined to this root, so the two layouts do not interfere.
      id = R.id.edit_id_number;
      EditText editIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (editIdNumber == null) {
        break missingId;
      }

      id = R.id.edit_instance_name;
      EditText editInstanceName = ViewBindings.findChildViewById(rootView, id);
      if (editInstanceName == null) {
        break missingId;
      }

      id = R.id.edit_phone_number;
      EditText editPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other type throws
      // ClassCastException.
      return new ActivityInstanceRegistrationBinding((ScrollView) rootView, btnContinue,
          editDeviceId, editIdNumber, editInstanceName, editPhoneNumber);
    }
    // The numeric id is turned back into its resource name so the exception says which view is
    // missing. For instance, it names edit_device_id when only btn_continue was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
