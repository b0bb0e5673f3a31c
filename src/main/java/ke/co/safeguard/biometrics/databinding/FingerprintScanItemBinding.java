/*
 * Binds fingerprint_scan_item, a MaterialCardView holding two TextViews and a Spinner, and exposes
 * them as final fields. The inflate overloads build the tree and call bind. bind finds
 * scanBiometricText, select_finger_text_view and spinnerSelectFinger in that order and throws with
 * the first missing id's resource name. Every binding keeps the exact view objects found at bind
 * time, so reading a field goes straight to the displayed widget.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ke.co.safeguard.biometrics.R;

public final class FingerprintScanItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView scanBiometricText;

  @NonNull
  public final TextView selectFingerTextView;

  /**
   * Held as a plain Spinner; this class sets no adapter or selection on it.
   */
  @NonNull
  public final Spinner spinnerSelectFinger;

  private FingerprintScanItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView scanBiometricText, @NonNull TextView selectFingerTextView,
      @NonNull Spinner spinnerSelectFinger) {
    this.rootView = rootView;
    this.scanBiometricText = scanBiometricText;
    this.selectFingerTextView = selectFingerTextView;
    this.spinnerSelectFinger = spinnerSelectFinger;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. The root is attached only
    // through addView, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fingerprint_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintScanItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scanBiometricText;
      TextView scanBiometricText = ViewBindings.findChildViewById(rootView, id);
      if (scanBiometricText == null) {
        break missingId;
      }

      id = R.id.select_finger_text_view;
      TextView selectFingerTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectFingerTextView == null) {
        break missingId;
      }

      id = R.id.spinnerSelectFinger;
      Spinner spinnerSelectFinger = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSelectFinger == null) {
        break missingId;
      }

      // The cast requires the bound view to be this layout's MaterialCardView root.
      return new FingerprintScanItemBinding((MaterialCardView) rootView, scanBiometricText,
          selectFingerTextView, spinnerSelectFinger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
