/*
 * Binds the gate action dialog layout: a LinearLayout root with three buttons for checkpoint,
 * entry and exit. inflate builds R.layout.dialog_gate_action and passes the result to bind. bind
 * resolves the buttons in order and constructs the binding only when all three exist.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class DialogGateActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds references only; the binding sets no listeners on checkpointBtn, entryBtn or exitBtn.
   */
  @NonNull
  public final Button checkpointBtn;

  @NonNull
  public final Button entryBtn;

  @NonNull
  public final Button exitBtn;

  private DialogGateActionBinding(@NonNull LinearLayout rootView, @NonNull Button checkpointBtn,
      @NonNull Button entryBtn, @NonNull Button exitBtn) {
    this.rootView = rootView;
    this.checkpointBtn = checkpointBtn;
    this.entryBtn = entryBtn;
    this.exitBtn = exitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGateActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGateActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gate_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGateActionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookup order is checkpoint_btn, entry_btn, exit_btn. With entry_btn missing, id is
    // R.id.entry_btn at the throw, and exit_btn is not checked.
    missingId: {
      id = R.id.checkpoint_btn;
      Button checkpointBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkpointBtn == null) {
        break missingId;
      }

      id = R.id.entry_btn;
      Button entryBtn = ViewBindings.findChildViewById(rootView, id);
      if (entryBtn == null) {
        break missingId;
      }

      id = R.id.exit_btn;
      Button exitBtn = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so a mismatched root type fails here
      // with ClassCastException.
      return new DialogGateActionBinding((LinearLayout) rootView, checkpointBtn, entryBtn, exitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
