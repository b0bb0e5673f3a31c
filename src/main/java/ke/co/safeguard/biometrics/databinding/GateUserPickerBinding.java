/*
 * Holds typed references to a picker layout: a search field, a RecyclerView list and an
 * empty-state text, under a LinearLayout root. Both inflate overloads end in bind, which looks up
 * the three views by id and builds the object only if all are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

@SuppressWarnings("CanBeFinal")
public final class GateUserPickerBinding implements ViewBinding {
  /**
   * bind casts the layout root to LinearLayout, so the root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView gateUserList;

  @NonNull
  public final EditText searchEdit;

  private GateUserPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView gateUserList, @NonNull EditText searchEdit) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.gateUserList = gateUserList;
    this.searchEdit = searchEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GateUserPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GateUserPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies the layout
    // params.
    View root = inflater.inflate(R.layout.gate_user_picker, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GateUserPickerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookups run as empty_text, gate_user_list, search_edit; the first null breaks out with
    // id still naming that view.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.gate_user_list;
      RecyclerView gateUserList = ViewBindings.findChildViewById(rootView, id);
      if (gateUserList == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      // The root is cast only after all three views are found; a root of another type throws
      // ClassCastException.
      return new GateUserPickerBinding((LinearLayout) rootView, emptyText, gateUserList,
          searchEdit);
    }
    // Reached only through a break; getResourceName gives the readable name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
