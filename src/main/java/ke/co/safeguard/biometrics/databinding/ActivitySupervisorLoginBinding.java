/*
 * Binds the supervisor-login layout, exposing its CoordinatorLayout root and a single ImageView
 * found by ID. The inflate overloads feed the inflated root into bind, which either returns the
 * binding or throws an exception naming the missing image view.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivitySupervisorLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imgNfcCard;

  private ActivitySupervisorLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imgNfcCard) {
    this.rootView = rootView;
    this.imgNfcCard = imgNfcCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupervisorLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupervisorLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's root rather than parent. Parent is
    // then used directly, so it must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_supervisor_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupervisorLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgNfcCard;
      ImageView imgNfcCard = ViewBindings.findChildViewById(rootView, id);
      if (imgNfcCard == null) {
        break missingId;
      }

      return new ActivitySupervisorLoginBinding((CoordinatorLayout) rootView, imgNfcCard);
    }
    // Reached only when imgNfcCard was not found; the numeric ID is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
