/*
 * Binds the scan biometrics screen, whose one required child is an included layout bound through
 * FingerprintScanItemBinding. bind finds the included view's root by ID, delegates its own child
 * checks to that class, and wraps the result with the CoordinatorLayout root.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityScanBiometricsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under R.id.nfc_layout.
   */
  @NonNull
  public final FingerprintScanItemBinding nfcLayout;

  private ActivityScanBiometricsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FingerprintScanItemBinding nfcLayout) {
    this.rootView = rootView;
    this.nfcLayout = nfcLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBiometricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBiometricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan_biometrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBiometricsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nfc_layout;
      // Typed as plain View because only the nested binding's bind needs its concrete type.
      View nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method unchanged, so its own
      // errors reach the caller directly.
      FingerprintScanItemBinding binding_nfcLayout = FingerprintScanItemBinding.bind(nfcLayout);

      return new ActivityScanBiometricsBinding((CoordinatorLayout) rootView, binding_nfcLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
