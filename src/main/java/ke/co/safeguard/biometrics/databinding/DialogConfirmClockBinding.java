/*
 * Binds the clock confirmation dialog layout, whose root is a TableLayout holding three buttons, a
 * status image and three text views. inflate builds R.layout.dialog_confirm_clock and passes it to
 * bind. bind looks up each child by id and either returns a binding with every field set or throws
 * naming the first missing id. The fields are final, so a caller reusing the dialog must keep the
 * same binding rather than rebind piecemeal.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class DialogConfirmClockBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  /**
   * The three buttons are exposed without listeners; any click handling must be attached by the
   * code that holds this binding.
   */
  @NonNull
  public final Button btnChangeShift;

  @NonNull
  public final Button btnManage;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView textInstruction;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textShift;

  private DialogConfirmClockBinding(@NonNull TableLayout rootView, @NonNull Button btnChangeShift,
      @NonNull Button btnManage, @NonNull Button btnRetry, @NonNull ImageView imgSuccess,
      @NonNull TextView textInstruction, @NonNull TextView textName, @NonNull TextView textShift) {
    this.rootView = rootView;
    this.btnChangeShift = btnChangeShift;
    this.btnManage = btnManage;
    this.btnRetry = btnRetry;
    this.imgSuccess = imgSuccess;
    this.textInstruction = textInstruction;
    this.textName = textName;
    this.textShift = textShift;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; attachment only happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmClockBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Ids are checked in the order btnChangeShift, btnManage, btnRetry, imgSuccess,
    // textInstruction, textName, textShift. For example, if btnRetry is absent, the two earlier
    // lookups succeed, id remains R.id.btnRetry, and the message reports that name.
    missingId: {
      id = R.id.btnChangeShift;
      Button btnChangeShift = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeShift == null) {
        break missingId;
      }

      id = R.id.btnManage;
      Button btnManage = ViewBindings.findChildViewById(rootView, id);
      if (btnManage == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.textInstruction;
      TextView textInstruction = ViewBindings.findChildViewById(rootView, id);
      if (textInstruction == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textShift;
      TextView textShift = ViewBindings.findChildViewById(rootView, id);
      if (textShift == null) {
        break missingId;
      }

      // The TableLayout cast runs only once every child is found; a root of another type then
      // throws ClassCastException.
      return new DialogConfirmClockBinding((TableLayout) rootView, btnChangeShift, btnManage,
          btnRetry, imgSuccess, textInstruction, textName, textShift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
