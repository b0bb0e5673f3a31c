/*
 * Holds typed references to the vehicle-verification layout: a fingerprint scan section and an NFC
 * scan section, each with its own ScrollView container, under a LinearLayout root. Both inflate
 * overloads end in bind, which finds each required view by id, wraps the two included sections in
 * their own bindings and builds the object only after all four are found. The first missing view
 * aborts with a NullPointerException naming its id.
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
public final class FragmentVerifyVehicleBinding implements ViewBinding {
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

  private FragmentVerifyVehicleBinding(@NonNull LinearLayout rootView,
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
  public static FragmentVerifyVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a given parent only supplies the layout
    // params.
    View root = inflater.inflate(R.layout.fragment_verify_vehicle, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyVehicleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Views are checked in the order below; the first null breaks out past the constructor with id
    // still naming that view.
    missingId: {
      id = R.id.fingerprint_layout;
      View fingerprintLayout = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintLayout == null) {
        break missingId;
      }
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
      // The NFC section is bound before the last lookup, so a view missing inside it fails from
      // this call before nfc_layout_container is checked.
      NfcScanItemBinding binding_nfcLayout = NfcScanItemBinding.bind(nfcLayout);

      id = R.id.nfc_layout_container;
      ScrollView nfcLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayoutContainer == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root of another type throws
      // ClassCastException.
      return new FragmentVerifyVehicleBinding((LinearLayout) rootView, binding_fingerprintLayout,
          fingerprintLayoutContainer, binding_nfcLayout, nfcLayoutContainer);
    }
    // Reached only through a break; the first missing id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
