/*
 * Binds the select profile screen, a LinearLayout root with three buttons, a RadioGroup, two radio
 * buttons and a title text view. Both inflate overloads inflate the layout and pass its root to
 * bind. bind searches for all seven children in a fixed order and builds the binding only when
 * every one is present. The first missing child stops the search, and its resource name goes into
 * a NullPointerException message. The root must be a LinearLayout, or the cast in bind throws
 * ClassCastException.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivitySelectProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button dischargeBtn;

  @NonNull
  public final RadioButton fingerprintID;

  /**
   * Held separately from fingerprintID and photoID; each is found by its own ID, so bind does not
   * check that the radio buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup idType;

  @NonNull
  public final RadioButton photoID;

  @NonNull
  public final Button profileBtn;

  @NonNull
  public final TextView selectProfileTitle;

  private ActivitySelectProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Button continueBtn, @NonNull Button dischargeBtn,
      @NonNull RadioButton fingerprintID, @NonNull RadioGroup idType,
      @NonNull RadioButton photoID, @NonNull Button profileBtn,
      @NonNull TextView selectProfileTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.dischargeBtn = dischargeBtn;
    this.fingerprintID = fingerprintID;
    this.idType = idType;
    this.photoID = photoID;
    this.profileBtn = profileBtn;
    this.selectProfileTitle = selectProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters during inflation; attachment, if requested, happens
    // via addView so the inflated root is what reaches bind.
    View root = inflater.inflate(R.layout.activity_select_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order follows the field order; for example, with continueBtn and discharge_btn
    // present but fingerprintID absent, id equals R.id.fingerprintID at the break and the four
    // later views are never searched.
    missingId: {
      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      // The field is dischargeBtn but its resource ID is discharge_btn, so the error message shows
      // the underscore form.
      id = R.id.discharge_btn;
      Button dischargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dischargeBtn == null) {
        break missingId;
      }

      id = R.id.fingerprintID;
      RadioButton fingerprintID = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintID == null) {
        break missingId;
      }

      id = R.id.idType;
      RadioGroup idType = ViewBindings.findChildViewById(rootView, id);
      if (idType == null) {
        break missingId;
      }

      id = R.id.photoID;
      RadioButton photoID = ViewBindings.findChildViewById(rootView, id);
      if (photoID == null) {
        break missingId;
      }

      id = R.id.profileBtn;
      Button profileBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileBtn == null) {
        break missingId;
      }

      id = R.id.selectProfileTitle;
      TextView selectProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectProfileTitle == null) {
        break missingId;
      }

      return new ActivitySelectProfileBinding((LinearLayout) rootView, continueBtn, dischargeBtn,
          fingerprintID, idType, photoID, profileBtn, selectProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
