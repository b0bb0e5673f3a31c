/*
 * Wraps the profile_id_item layout, a card holding a button, a text field and a label, in one
 * object with a typed field per view. The inflate overloads create the view tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind either returns a holder
 * with every field filled or throws, so the fields never need null checks.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.safeguard.biometrics.R;

public final class ProfileIdItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final EditText idEditText;

  @NonNull
  public final TextView labelTextView;

  private ProfileIdItemBinding(@NonNull MaterialCardView rootView, @NonNull Button continueBtn,
      @NonNull EditText idEditText, @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.idEditText = idEditText;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileIdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileIdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new card rather than the parent, while the
    // parent still lends its layout parameters. Attaching is then done by hand below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.profile_id_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileIdItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.continue_btn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.id_edit_text;
      EditText idEditText = ViewBindings.findChildViewById(rootView, id);
      if (idEditText == null) {
        break missingId;
      }

      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      return new ProfileIdItemBinding((MaterialCardView) rootView, continueBtn, idEditText,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
