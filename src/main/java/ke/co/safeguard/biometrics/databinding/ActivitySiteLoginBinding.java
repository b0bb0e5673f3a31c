/*
 * Wraps the site-login layout, whose CoordinatorLayout root is the only view it exposes; no child
 * views are looked up.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ke.co.safeguard.biometrics.R;

public final class ActivitySiteLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ActivitySiteLoginBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySiteLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySiteLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root, then attaches it to parent by
    // hand when asked. Parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_site_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySiteLoginBinding bind(@NonNull View rootView) {
    // With no children to resolve, bind's only checks are this null test and the cast to
    // CoordinatorLayout below, which throws if the root is another kind of view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySiteLoginBinding((CoordinatorLayout) rootView);
  }
}
