/*
 * Holds direct references to the select-user screen's CoordinatorLayout root, its two buttons and
 * its text input layout, each found once by ID. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up each child and either returns a filled
 * binding or throws, naming the first ID it could not find.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ke.co.safeguard.biometrics.R;

public final class ActivitySelectUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnDischarge;

  @NonNull
  public final TextInputLayout editUser;

  private ActivitySelectUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnDischarge, @NonNull TextInputLayout editUser) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnDischarge = btnDischarge;
    this.editUser = editUser;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
    // parent still supplies layout parameters. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectUserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing view, and
    // that is the view the error message reports.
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

      // The root is cast here, so a layout whose top element is not a CoordinatorLayout fails with
      // a ClassCastException.
      return new ActivitySelectUserBinding((CoordinatorLayout) rootView, btnContinue, btnDischarge,
          editUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
