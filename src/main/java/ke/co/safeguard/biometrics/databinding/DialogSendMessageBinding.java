/*
 * Wraps the dialog_send_message layout, a ConstraintLayout with two EditText fields, and gives
 * callers typed access to them. Both inflate overloads end in bind, which finds each field by id
 * beneath the root. bind then either builds the binding or throws a NullPointerException naming
 * the first id it could not find. The fields are final and set once, so a binding always refers to
 * the views it was built from.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class DialogSendMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final EditText editTextUser;

  private DialogSendMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextMessage, @NonNull EditText editTextUser) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
    this.editTextUser = editTextUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root gets matching layout params. Attaching
    // is done by addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_send_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.editTextUser;
      EditText editTextUser = ViewBindings.findChildViewById(rootView, id);
      if (editTextUser == null) {
        break missingId;
      }

      // The cast holds only when the bound view is this layout's ConstraintLayout root; any other
      // type throws ClassCastException.
      return new DialogSendMessageBinding((ConstraintLayout) rootView, editTextMessage, editTextUser
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
