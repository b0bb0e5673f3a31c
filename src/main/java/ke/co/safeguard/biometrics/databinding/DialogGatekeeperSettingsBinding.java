/*
 * Binds the gatekeeper settings dialog layout: a LinearLayout root with one SwitchCompat. inflate
 * builds R.layout.dialog_gatekeeper_settings and passes it to bind. bind checks for the switch and
 * constructs the binding, or throws naming the missing id. The switch's checked state is neither
 * read nor stored here; callers act on it through the field.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class DialogGatekeeperSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as androidx.appcompat.widget.SwitchCompat; a view with this id of another switch class
   * would fail with ClassCastException in bind.
   */
  @NonNull
  public final SwitchCompat biometricSwitch;

  private DialogGatekeeperSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat biometricSwitch) {
    this.rootView = rootView;
    this.biometricSwitch = biometricSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGatekeeperSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGatekeeperSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attachment to addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_gatekeeper_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGatekeeperSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The single lookup means a failure always reports R.id.biometric_switch.
    missingId: {
      id = R.id.biometric_switch;
      SwitchCompat biometricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (biometricSwitch == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the switch is found, so a different root type fails here
      // rather than at the lookup.
      return new DialogGatekeeperSettingsBinding((LinearLayout) rootView, biometricSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
