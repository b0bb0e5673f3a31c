/*
 * Binds the actions-grid layout: a CoordinatorLayout root holding a RecyclerView and a CounterFab,
 * both exposed as final fields. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id and either builds the holder or throws a
 * NullPointerException naming the first missing id. Callers use getRoot as the screen content and
 * reach the children through the fields.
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

public final class ActivityActionsGridBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final CounterFab fab;

  private ActivityActionsGridBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityActionsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which bind
    // needs, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_actions_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionsGridBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so if both are absent the error names actions_list
      // only.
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

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new ActivityActionsGridBinding((CoordinatorLayout) rootView, actionsList, fab);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable resource
    // name; for example, a missing fab reports the fab entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
