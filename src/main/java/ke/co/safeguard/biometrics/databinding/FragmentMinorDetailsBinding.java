/*
 * Binds fragment_minor_details, a NestedScrollView with three buttons, two name fields, a
 * RecyclerView and a TextView. inflate builds the tree and hands it to bind, which finds the seven
 * children by id in a fixed order and throws on the first one missing. A binding therefore only
 * exists when all seven were found. The fields are final references to those views; this class
 * sets none of their content or listeners.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ke.co.safeguard.biometrics.R;

public final class FragmentMinorDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnAddGuardian;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnRegister;

  /**
   * The first name uses the Material TextInputEditText while editTextLastName is a plain EditText,
   * so code can only count on the Material type for this field.
   */
  @NonNull
  public final TextInputEditText editTextFirstName;

  @NonNull
  public final EditText editTextLastName;

  @NonNull
  public final RecyclerView guardiansList;

  @NonNull
  public final TextView textEmptyGuardians;

  /**
   * Private and called only from bind, after every view has been found.
   */
  private FragmentMinorDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnAddGuardian, @NonNull Button btnClear, @NonNull Button btnRegister,
      @NonNull TextInputEditText editTextFirstName, @NonNull EditText editTextLastName,
      @NonNull RecyclerView guardiansList, @NonNull TextView textEmptyGuardians) {
    this.rootView = rootView;
    this.btnAddGuardian = btnAddGuardian;
    this.btnClear = btnClear;
    this.btnRegister = btnRegister;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.guardiansList = guardiansList;
    this.textEmptyGuardians = textEmptyGuardians;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMinorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMinorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the NestedScrollView root take the parent's layout params. Attaching
    // happens only through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_minor_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMinorDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Check order fixes the reported id: with both btn_add_guardian and guardians_list missing,
      // the message names btn_add_guardian.
      id = R.id.btn_add_guardian;
      Button btnAddGuardian = ViewBindings.findChildViewById(rootView, id);
      if (btnAddGuardian == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      // The assignment checks the type, so a plain EditText under editTextFirstName throws
      // ClassCastException instead of the missing-view error.
      TextInputEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      EditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.guardians_list;
      RecyclerView guardiansList = ViewBindings.findChildViewById(rootView, id);
      if (guardiansList == null) {
        break missingId;
      }

      id = R.id.text_empty_guardians;
      TextView textEmptyGuardians = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyGuardians == null) {
        break missingId;
      }

      // The cast requires the bound view to be the layout's NestedScrollView root.
      return new FragmentMinorDetailsBinding((NestedScrollView) rootView, btnAddGuardian, btnClear,
          btnRegister, editTextFirstName, editTextLastName, guardiansList, textEmptyGuardians);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
