/*
 * Binds the actions-list layout: a CoordinatorLayout root with a RecyclerView and a CounterFab,
 * exposed as final fields. inflate inflates the layout and passes its root to bind. bind looks up
 * both children by id and either builds the holder or throws a NullPointerException naming the
 * first one that is absent.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.andremion.counterfab.CounterFab;

import ke.co.safeguard.biometrics.R;

public final class ActivityActionsListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final CounterFab fab;

  private ActivityActionsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView actionsList, @NonNull CounterFab fab) {
    this.rootView = rootView;
    this.actionsList = actionsList;
    this.fab = fab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root rather than parent, so bind
    // receives the right view. If attachToParent is true, parent must not be null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_actions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionsListBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // actions_list is checked before fab, so when both are missing only actions_list is
      // reported.
      id = R.id.actions_list;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.fab;
      CounterFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root view is not a CoordinatorLayout.
      return new ActivityActionsListBinding((CoordinatorLayout) rootView, actionsList, fab);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
