/*
 * Binds the send-report layout: a LinearLayout root holding a send button and two text fields, one
 * for a date range and one for an email. Both inflate overloads end in bind, which resolves the
 * three children by ID in a fixed order and builds the binding only when all three are present.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class ActivitySendReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final EditText editTextDateRange;

  @NonNull
  public final EditText editTextEmail;

  private ActivitySendReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
      @NonNull EditText editTextDateRange, @NonNull EditText editTextEmail) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.editTextDateRange = editTextDateRange;
    this.editTextEmail = editTextEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so the returned root is the layout itself, and it is added
    // to parent only on request. A true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_send_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendReportBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control leaves this block with id still holding that view's ID.
    // For example, if editTextDateRange is absent, btnSend passes and the error names
    // editTextDateRange.
    missingId: {
      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.editTextDateRange;
      EditText editTextDateRange = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateRange == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      return new ActivitySendReportBinding((LinearLayout) rootView, btnSend, editTextDateRange,
          editTextEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
