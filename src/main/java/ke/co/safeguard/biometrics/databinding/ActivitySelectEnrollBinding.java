/*
 * Binds the select enroll screen, exposing two buttons, a Material TextInputLayout and a label
 * text view under a CoordinatorLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up the four children in a fixed order and constructs the binding only
 * after all are present. A missing child ends the lookups and throws a NullPointerException naming
 * it.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ke.co.safeguard.biometrics.R;

public final class ActivitySelectEnrollBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDischarge;

  /**
   * Refers to the TextInputLayout wrapper, not an inner edit field; the typed text is reached
   * through editUser.getEditText(), which may return null.
   */
  @NonNull
  public final TextInputLayout editUser;

  @NonNull
  public final TextView textLabel;

  private ActivitySelectEnrollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnDischarge,
      @NonNull TextInputLayout editUser, @NonNull TextView textLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDischarge = btnDischarge;
    this.editUser = editUser;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectEnrollBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_continue, btn_discharge, edit_user, text_label; if both buttons
    // exist but edit_user does not, the message names edit_user and text_label is never searched.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_discharge;
      Button btnDischarge = ViewBindings.findChildViewById(rootView, id);
      if (btnDischarge == null) {
        break missingId;
      }

      id = R.id.edit_user;
      TextInputLayout editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // Cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new ActivitySelectEnrollBinding((CoordinatorLayout) rootView, btnContinue,
          btnDischarge, editUser, textLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
