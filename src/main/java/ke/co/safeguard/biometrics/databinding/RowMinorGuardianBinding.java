/*
 * Wraps the row_minor_guardian layout, a ConstraintLayout with an ImageButton and five text views,
 * in one holder with a typed field per view. The inflate overloads build the tree and delegate to
 * bind. bind resolves btn_close and then the text views, and returns a filled holder or throws for
 * the first id it misses. Its text ids are the same as the gate user rows, but the button id is
 * btn_close rather than close_btn.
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

public final class RowMinorGuardianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * No click behaviour is attached here; the button is only exposed so the holder's owner can wire
   * it.
   */
  @NonNull
  public final ImageButton btnClose;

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

  private RowMinorGuardianBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView textIdNumber, @NonNull TextView textName,
      @NonNull TextView textPhone, @NonNull TextView textSerial, @NonNull TextView textType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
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
  public static RowMinorGuardianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMinorGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the row itself, sized with the parent's
    // layout parameters. The addView below attaches it only on request and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_minor_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMinorGuardianBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id still naming it. For example, btn_close present but
    // text_id_number missing reports text_id_number.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new RowMinorGuardianBinding((ConstraintLayout) rootView, btnClose, textIdNumber,
          textName, textPhone, textSerial, textType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
