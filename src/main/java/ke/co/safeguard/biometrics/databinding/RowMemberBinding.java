/*
 * Wraps the row_member layout, a ConstraintLayout holding two image views and four text views, in
 * a holder with one typed field per view. Both inflate overloads end in bind. bind checks the six
 * ids in a fixed order and returns the holder only when every one is present beneath the root.
 * Otherwise it throws, naming the first missing id.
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

public final class RowMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids, which mix forms here: imageID, textID and textName match
   * their ids exactly, while textIdNumber maps to text_id_number.
   */
  @NonNull
  public final ImageView imageID;

  @NonNull
  public final ImageView imagePhoneNumber;

  @NonNull
  public final TextView textID;

  @NonNull
  public final TextView textIdNumber;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPhoneNumber;

  private RowMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageID,
      @NonNull ImageView imagePhoneNumber, @NonNull TextView textID, @NonNull TextView textIdNumber,
      @NonNull TextView textName, @NonNull TextView textPhoneNumber) {
    this.rootView = rootView;
    this.imageID = imageID;
    this.imagePhoneNumber = imagePhoneNumber;
    this.textID = textID;
    this.textIdNumber = textIdNumber;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout parameters
    // until the row is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMemberBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go imageID, imagePhoneNumber, textID, text_id_number, textName, textPhoneNumber. The
    // first null breaks out with id left at that view, so a missing textID is reported even if
    // later views are also absent.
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

      id = R.id.text_id_number;
      TextView textIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (textIdNumber == null) {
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

      return new RowMemberBinding((ConstraintLayout) rootView, imageID, imagePhoneNumber, textID,
          textIdNumber, textName, textPhoneNumber);
    }
    // The numeric id becomes its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
