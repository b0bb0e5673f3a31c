/*
 * Binds the gate login layout to typed fields. inflate loads the layout and hands its root to
 * bind. bind looks up the divider text and two included sections by id, and wraps each included
 * section in its own binding. If an id is missing, binding stops with a NullPointerException
 * naming that id, so a caller gets either a fully populated object or nothing.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivityGateLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView dividerTextView;

  @NonNull
  public final NfcScanItemBinding nfcLayout;

  @NonNull
  public final ProfileIdItemBinding profileLayout;

  private ActivityGateLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView dividerTextView, @NonNull NfcScanItemBinding nfcLayout,
      @NonNull ProfileIdItemBinding profileLayout) {
    this.rootView = rootView;
    this.dividerTextView = dividerTextView;
    this.nfcLayout = nfcLayout;
    this.profileLayout = profileLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGateLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGateLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false still lets the parent supply layout
    // parameters for the root, while attaching is left to the next step. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_gate_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGateLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if the divider is present but nfc_layout is absent, the exception names
    // nfc_layout.
    missingId: {
      id = R.id.divider_text_view;
      TextView dividerTextView = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextView == null) {
        break missingId;
      }

      id = R.id.nfc_layout;
      View nfcLayout = ViewBindings.findChildViewById(rootView, id);
      if (nfcLayout == null) {
        break missingId;
      }
      // The nested bind only runs after the null check above, so it never receives null.
      NfcScanItemBinding binding_nfcLayout = NfcScanItemBinding.bind(nfcLayout);

      id = R.id.profile_layout;
      View profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      ProfileIdItemBinding binding_profileLayout = ProfileIdItemBinding.bind(profileLayout);

      // Reached only when all three lookups succeed. The cast assumes the layout's root is a
      // CoordinatorLayout and throws ClassCastException otherwise.
      return new ActivityGateLoginBinding((CoordinatorLayout) rootView, dividerTextView,
          binding_nfcLayout, binding_profileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
