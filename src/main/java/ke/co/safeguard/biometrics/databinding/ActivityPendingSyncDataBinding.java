/*
 * Binds the pending sync screen, a FrameLayout root holding the emptyText text view and the
 * pendingDataList ListView. bind looks up the text view and then the list, and throws a
 * NullPointerException naming the first missing one. It reuses the root for the layout field
 * rather than searching for it.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityPendingSyncDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView pendingDataList;

  /**
   * Refers to the root itself, so it is always the same object as rootView.
   */
  @NonNull
  public final FrameLayout pendingSyncDataLayoutId;

  private ActivityPendingSyncDataBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyText, @NonNull ListView pendingDataList,
      @NonNull FrameLayout pendingSyncDataLayoutId) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.pendingDataList = pendingDataList;
    this.pendingSyncDataLayoutId = pendingSyncDataLayoutId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendingSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendingSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout parameters here; it is attached below so the returned
    // view is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_pending_sync_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendingSyncDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing empty_text breaks out before the list is searched, so only that ID is reported.
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.pending_data_list;
      ListView pendingDataList = ViewBindings.findChildViewById(rootView, id);
      if (pendingDataList == null) {
        break missingId;
      }

      // No lookup is needed for the root; the cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      FrameLayout pendingSyncDataLayoutId = (FrameLayout) rootView;

      return new ActivityPendingSyncDataBinding((FrameLayout) rootView, emptyText, pendingDataList,
          pendingSyncDataLayoutId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
