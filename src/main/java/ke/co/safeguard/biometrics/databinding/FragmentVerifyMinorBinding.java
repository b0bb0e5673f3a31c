/*
 * Holds typed references to the minor-verification layout: a fingerprint scan section and an NFC
 * scan section, each with its own ScrollView container, under a LinearLayout root. Both inflate
 * overloads end in bind, which finds each required view by id, wraps the two included sections in
 * their own bindings and only then builds the object. The first view not found aborts with a
 * NullPointerException naming that id.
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

@SuppressWarnings("CanBeFinal")
public final class FragmentVerifyMinorBinding implements ViewBinding {
  /**
   * bind casts the layout root to LinearLayout, so the root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Already bound through FingerprintScanItemBinding, so the section's inner views are reached
   * through this field.
   */
  @NonNull
  public final FingerprintScanItemBinding fingerprintLayout;

  @NonNull
  public final ScrollView fingerprintLayoutContainer;

  /**
   * Already bound through NfcScanItemBinding in the same way.
   */
  @NonNull
  public final NfcScanItemBinding nfcLayout;

  @NonNull
  public final ScrollView nfcLayoutContainer;

  private FragmentVerifyMinorBinding(@NonNull LinearLayout rootView,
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
  public static FragmentVerifyMinorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyMinorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_verify_minor, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyMinorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the order below; the first null breaks past the constructor to the error,
    // leaving id set to that view.
    missingId: {
      id = R.id.fingerprint_layout;
      View fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so a view missing inside the
      // fingerprint section fails from this call first.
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
      NfcScanItemBinding binding_nfcLayout = NfcScanItemBinding.bind(nfcLayout);

      id = R.id.nfc_layout_container;
      ScrollView nfcLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayoutContainer == null) {
        break missingId;
      }

      // The cast happens only after all four views are found; a root of another type throws
      // ClassCastException.
      return new FragmentVerifyMinorBinding((LinearLayout) rootView, binding_fingerprintLayout,
          fingerprintLayoutContainer, binding_nfcLayout, nfcLayoutContainer);
    }
    // Reached only through a break; the resource name of the first missing id goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
