/*
 * Binds the dialog_shifts_list layout: a FrameLayout root holding a loading TextView and a
 * RecyclerView. Both inflate overloads create the tree and call bind, which checks loadingText
 * before shiftList. Because the lookup stops at the first miss, the error names loadingText's id
 * when both are missing.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class DialogShiftsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final RecyclerView shiftList;

  private DialogShiftsListBinding(@NonNull FrameLayout rootView, @NonNull TextView loadingText,
      @NonNull RecyclerView shiftList) {
    this.rootView = rootView;
    this.loadingText = loadingText;
    this.shiftList = shiftList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShiftsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds the returned root
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShiftsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShiftsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.shiftList;
      // The found view is assigned to a RecyclerView, so a view of another type under this id
      // throws ClassCastException rather than being treated as missing.
      RecyclerView shiftList = ViewBindings.findChildViewById(rootView, id);
      if (shiftList == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's FrameLayout root.
      return new DialogShiftsListBinding((FrameLayout) rootView, loadingText, shiftList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
