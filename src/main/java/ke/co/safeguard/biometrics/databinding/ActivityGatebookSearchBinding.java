/*
 * Binds the gatebook search layout to typed fields: a search box, a user list, an empty-state
 * container with its text, and a register button, all under a LinearLayout root. inflate loads the
 * layout and passes the root to bind. bind finds the five children by id in a fixed order and
 * throws a NullPointerException naming the first one that is absent.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityGatebookSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both emptyLayout and the root are LinearLayouts but they are distinct views: emptyLayout is
   * found by id, while the root is the inflated layout itself.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final Button registerBtn;

  @NonNull
  public final EditText searchEditText;

  /**
   * Held as a plain RecyclerView; this class sets no adapter or layout manager on it, so that
   * setup belongs to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView usersList;

  private ActivityGatebookSearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTextView,
      @NonNull Button registerBtn, @NonNull EditText searchEditText,
      @NonNull RecyclerView usersList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
    this.registerBtn = registerBtn;
    this.searchEditText = searchEditText;
    this.usersList = usersList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGatebookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGatebookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout parameters. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_gatebook_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGatebookSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on a break, it names the view that failed. For
    // example, a layout lacking users_list passes four checks and then reports users_list.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBtn == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.users_list;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the layout's root must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new ActivityGatebookSearchBinding((LinearLayout) rootView, emptyLayout, emptyTextView,
          registerBtn, searchEditText, usersList);
    }
    // The numeric id is converted back to its resource name so the exception message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
