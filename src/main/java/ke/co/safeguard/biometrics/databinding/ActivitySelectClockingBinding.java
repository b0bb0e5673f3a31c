/*
 * Binds the select clocking screen: a RecyclerView of actions and a CounterFab from the
 * com.andremion.counterfab library, inside a CoordinatorLayout root. Callers inflate through
 * either overload or bind an existing view. bind requires both children and reports the first
 * absent one by resource name.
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

public final class ActivitySelectClockingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final CounterFab fab;

  private ActivitySelectClockingBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivitySelectClockingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no container layout parameters; the caller adds it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClockingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; addView below does the attaching, so this method still returns
    // the binding for the inflated root.
    View root = inflater.inflate(R.layout.activity_select_clocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClockingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions_list;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      // Reached only when actions_list was found, so an error for R.id.fab means the list exists.
      id = R.id.fab;
      CounterFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new ActivitySelectClockingBinding((CoordinatorLayout) rootView, actionsList, fab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
