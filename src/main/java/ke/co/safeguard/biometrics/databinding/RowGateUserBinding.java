/*
 * Wraps the row_gate_user layout, a ConstraintLayout with five text views for an ID number, name,
 * phone, serial and type, in a holder whose fields point straight at those views. The inflate
 * overloads create the tree and hand it to bind. bind resolves each text view by id under the
 * root, in declaration order, and builds the holder only when all five are found. The fields are
 * final, so one holder stays tied to one view tree.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class RowGateUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private RowGateUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textIdNumber,
      @NonNull TextView textName, @NonNull TextView textPhone, @NonNull TextView textSerial,
      @NonNull TextView textType) {
    this.rootView = rootView;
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
  public static RowGateUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGateUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching is a separate addView so that
    // bind receives the row root, and asking for it with a null parent fails on that call.
    View root = inflater.inflate(R.layout.row_gate_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGateUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out with id holding that view's id. For example, if text_id_number
    // and text_name are found but text_phone is missing, the message names text_phone, and
    // text_serial and text_type are never checked.
    missingId: {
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

      return new RowGateUserBinding((ConstraintLayout) rootView, textIdNumber, textName, textPhone,
          textSerial, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
