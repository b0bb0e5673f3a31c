/*
 * Wraps the row_gate_user_picker layout: a ConstraintLayout with an ImageButton plus the same five
 * text view ids as the gate user row. Callers inflate through an overload or bind an existing
 * tree, and bind finds the six children by id, checking the close button first, before it builds
 * the holder. Lookups search only beneath the given root, so sharing ids such as text_name with
 * other row layouts causes no clash.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class RowGateUserPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No listener is set here; any click handling is attached by the code holding this binding.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView textIdNumber;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textSerial;

  @NonNull
  public final TextView textType;

  private RowGateUserPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeBtn, @NonNull TextView textIdNumber, @NonNull TextView textName,
      @NonNull TextView textPhone, @NonNull TextView textSerial, @NonNull TextView textType) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.textIdNumber = textIdNumber;
    this.textName = textName;
    this.textPhone = textPhone;
    this.textSerial = textSerial;
    this.textType = textType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGateUserPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGateUserPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row itself. The explicit addView then attaches
    // it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_gate_user_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGateUserPickerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out reports the first missing view. With
    // close_btn absent, none of the five text views is searched.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.text_id_number;
      TextView textIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (textIdNumber == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_serial;
      TextView textSerial = ViewBindings.findChildViewById(rootView, id);
      if (textSerial == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and the cast fails with ClassCastException for any
      // other root type.
      return new RowGateUserPickerBinding((ConstraintLayout) rootView, closeBtn, textIdNumber,
          textName, textPhone, textSerial, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
