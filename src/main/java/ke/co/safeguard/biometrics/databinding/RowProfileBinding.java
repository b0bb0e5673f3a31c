/*
 * Wraps the row_profile layout, a ConstraintLayout with two image views and four text views, in a
 * holder exposing each one as a typed field. The inflate overloads create the row and pass it to
 * bind. bind looks up the six ids beneath the root and either builds the holder or throws, naming
 * the first id not found. Compared with the member row, it carries a serial text view instead of
 * an ID number one, and all its ids are camelCase.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class RowProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageID;

  @NonNull
  public final ImageView imagePhoneNumber;

  @NonNull
  public final TextView textID;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textSerial;

  /**
   * Private, so a holder exists only once bind has confirmed all six views.
   */
  private RowProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageID,
      @NonNull ImageView imagePhoneNumber, @NonNull TextView textID, @NonNull TextView textName,
      @NonNull TextView textPhoneNumber, @NonNull TextView textSerial) {
    this.rootView = rootView;
    this.imageID = imageID;
    this.imagePhoneNumber = imagePhoneNumber;
    this.textID = textID;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
    this.textSerial = textSerial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row, not the parent. Attaching is then a
    // separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.row_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imageID, imagePhoneNumber, textID, textName, textPhoneNumber, textSerial.
    // The first miss leaves id set to that view and skips the rest.
    missingId: {
      id = R.id.imageID;
      ImageView imageID = ViewBindings.findChildViewById(rootView, id);
      if (imageID == null) {
        break missingId;
      }

      id = R.id.imagePhoneNumber;
      ImageView imagePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoneNumber == null) {
        break missingId;
      }

      id = R.id.textID;
      TextView textID = ViewBindings.findChildViewById(rootView, id);
      if (textID == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPhoneNumber;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textSerial;
      TextView textSerial = ViewBindings.findChildViewById(rootView, id);
      if (textSerial == null) {
        break missingId;
      }

      return new RowProfileBinding((ConstraintLayout) rootView, imageID, imagePhoneNumber, textID,
          textName, textPhoneNumber, textSerial);
    }
    // getResourceName turns the id into a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
