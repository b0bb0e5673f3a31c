/*
 * Binds the scan user screen under a CoordinatorLayout root: an included layout bound through
 * NfcScanItemBinding, plus a LinearLayout container. bind resolves the included view first, binds
 * it, then looks up the container. It throws a NullPointerException naming whichever required ID
 * was missing.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityScanUserBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Nested binding whose root is the view carrying R.id.nfc_layout.
   */
  @NonNull
  public final NfcScanItemBinding nfcLayout;

  @NonNull
  public final LinearLayout nfcLayoutContainer;

  private ActivityScanUserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NfcScanItemBinding nfcLayout, @NonNull LinearLayout nfcLayoutContainer) {
    this.rootView = rootView;
    this.nfcLayout = nfcLayout;
    this.nfcLayoutContainer = nfcLayoutContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nfc_layout;
      View nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }
      // Binding the included layout happens before the container lookup, so an exception from the
      // nested bind is raised even when the container is also absent.
      NfcScanItemBinding binding_nfcLayout = NfcScanItemBinding.bind(nfcLayout);

      // id is reassigned only after the nested bind, so a missing container reports
      // nfc_layout_container.
      id = R.id.nfc_layout_container;
      LinearLayout nfcLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayoutContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CoordinatorLayout.
      return new ActivityScanUserBinding((CoordinatorLayout) rootView, binding_nfcLayout,
          nfcLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
