/*
 * Wraps the row_shift layout, a CardView with one text view, and exposes the card both as the root
 * and as rowShift. The inflate overloads delegate to bind, which checks only textName and throws
 * naming it when absent.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class RowShiftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView rowShift;

  @NonNull
  public final TextView textName;

  private RowShiftBinding(@NonNull CardView rootView, @NonNull CardView rowShift,
      @NonNull TextView textName) {
    this.rootView = rootView;
    this.rowShift = rowShift;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowShiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card itself. Attaching is then done by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowShiftBinding bind(@NonNull View rootView) {
    // The root card itself is also exposed as rowShift.
    CardView rowShift = (CardView) rootView;

    // With a single lookup there is no labelled block; the null check throws directly. rowShift is
    // taken by cast because findChildViewById searches only the root's children, never the root
    // itself.
    int id = R.id.textName;
    TextView textName = ViewBindings.findChildViewById(rootView, id);
    if (textName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowShiftBinding((CardView) rootView, rowShift, textName);
  }
}
