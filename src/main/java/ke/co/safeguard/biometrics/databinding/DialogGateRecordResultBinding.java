/*
 * Binds the gate record result dialog layout, whose LinearLayout root holds a single required
 * child, btnDischarge. inflate builds R.layout.dialog_gate_record_result and hands it to bind.
 * bind either returns a binding with that child set or throws naming its id.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class DialogGateRecordResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not Button, so any click listener or state the caller sets applies to
   * that container view.
   */
  @NonNull
  public final LinearLayout btnDischarge;

  private DialogGateRecordResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnDischarge) {
    this.rootView = rootView;
    this.btnDischarge = btnDischarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGateRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGateRecordResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gate_record_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGateRecordResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // With one lookup, the only id this block can report is R.id.btn_discharge.
    missingId: {
      id = R.id.btn_discharge;
      LinearLayout btnDischarge = ViewBindings.findChildViewById(rootView, id);
      if (btnDischarge == null) {
        break missingId;
      }

      // The root cast follows the lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogGateRecordResultBinding((LinearLayout) rootView, btnDischarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
