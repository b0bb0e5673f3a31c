/*
 * Wraps the vehicle_picker layout, a linear layout holding an empty-state text, a search field and
 * a RecyclerView list, and exposes each as a field. The inflate overloads inflate without
 * attaching, add the root to the parent only on request, and hand off to bind, which resolves all
 * three children or throws.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

public final class VehiclePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView vehiclesList;

  private VehiclePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText,
      @NonNull EditText searchEdit, @NonNull RecyclerView vehiclesList) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.searchEdit = searchEdit;
    this.vehiclesList = vehiclesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehiclePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehiclePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's root rather than the parent; with
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.vehicle_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehiclePickerBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as empty_text, search_edit, vehicles_list, and id is set before each
    // lookup, so a break leaves it at the first missing one; if only vehicles_list is absent, the
    // message names vehicles_list.
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.vehicles_list;
      RecyclerView vehiclesList = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesList == null) {
        break missingId;
      }

      return new VehiclePickerBinding((LinearLayout) rootView, emptyText, searchEdit, vehiclesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
