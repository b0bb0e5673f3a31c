/*
 * Holds typed references to the main screen's button, logo image and three text views so callers
 * avoid per-view lookups. Both inflate overloads end in bind, which checks each required child in
 * a fixed order before calling the private constructor; the root also serves as
 * activityMainLayout.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child for it.
   */
  @NonNull
  public final ConstraintLayout activityMainLayout;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView textBioMetric;

  @NonNull
  public final TextView textCellSoft;

  @NonNull
  public final TextView textVersion;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMainLayout, @NonNull Button continueButton,
      @NonNull ImageView imgLogo, @NonNull TextView textBioMetric,
      @NonNull TextView textCellSoft, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.activityMainLayout = activityMainLayout;
    this.continueButton = continueButton;
    this.imgLogo = imgLogo;
    this.textBioMetric = textBioMetric;
    this.textCellSoft = textCellSoft;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the returned root the layout itself,
    // while parent still supplies layout parameters; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming that view, so the error reports the first
    // absent one; if imgLogo is missing, the text view lookups never run.
    missingId: {
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout activityMainLayout = (ConstraintLayout) rootView;

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.textBioMetric;
      TextView textBioMetric = ViewBindings.findChildViewById(rootView, id);
      if (textBioMetric == null) {
        break missingId;
      }

      id = R.id.textCellSoft;
      TextView textCellSoft = ViewBindings.findChildViewById(rootView, id);
      if (textCellSoft == null) {
        break missingId;
      }

      id = R.id.textVersion;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainLayout,
          continueButton, imgLogo, textBioMetric, textCellSoft, textVersion);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
