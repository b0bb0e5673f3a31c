/*
 * Binds the gate-enroll layout: a LinearLayout root holding a fingerprint section and an NFC
 * section, each an included layout placed alongside its own ScrollView container. inflate inflates
 * the layout and passes the root to bind. bind looks up four children in a fixed order and wraps
 * the two includes with FingerprintScanItemBinding.bind and NfcScanItemBinding.bind. Callers get
 * both the inner bindings and the ScrollView containers as separate fields.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityGateEnrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included fingerprint layout; its views are reached through this binding, not
   * through the root.
   */
  @NonNull
  public final FingerprintScanItemBinding fingerprintLayout;

  /**
   * The scroll container is held separately from the include's binding, so the two can be handled
   * independently.
   */
  @NonNull
  public final ScrollView fingerprintLayoutContainer;

  /**
   * Binding of the included NFC layout, built the same way as fingerprintLayout.
   */
  @NonNull
  public final NfcScanItemBinding nfcLayout;

  @NonNull
  public final ScrollView nfcLayoutContainer;

  private ActivityGateEnrollBinding(@NonNull LinearLayout rootView,
      @NonNull FingerprintScanItemBinding fingerprintLayout,
      @NonNull ScrollView fingerprintLayoutContainer, @NonNull NfcScanItemBinding nfcLayout,
      @NonNull ScrollView nfcLayoutContainer) {
    this.rootView = rootView;
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintLayoutContainer = fingerprintLayoutContainer;
    this.nfcLayout = nfcLayout;
    this.nfcLayoutContainer = nfcLayoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGateEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGateEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated LinearLayout rather than parent. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_gate_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGateEnrollBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Checked in this order, so the exception names the first absent child; for example, if
      // fingerprint_layout_container and nfc_layout are both missing, only the container is
      // reported.
      id = R.id.fingerprint_layout;
      View fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }
      // The nested binding is built before the container lookup, so an error raised inside it
      // comes ahead of any later missing-id error.
      FingerprintScanItemBinding binding_fingerprintLayout = FingerprintScanItemBinding.bind(fingerprintLayout);

      id = R.id.fingerprint_layout_container;
      ScrollView fingerprintLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayoutContainer == null) {
        break missingId;
      }

      id = R.id.nfc_layout;
      View nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }
      // Wraps the NFC include in its own binding before its container is looked up.
      NfcScanItemBinding binding_nfcLayout = NfcScanItemBinding.bind(nfcLayout);

      id = R.id.nfc_layout_container;
      ScrollView nfcLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayoutContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityGateEnrollBinding((LinearLayout) rootView, binding_fingerprintLayout,
          fingerprintLayoutContainer, binding_nfcLayout, nfcLayoutContainer);
    }
    // id holds the lookup that failed, converted into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
