/*
 * Binds the gate record details dialog layout: a LinearLayout root holding a toolbar, a
 * card-holder list with its label, empty text and add button, passenger and vehicle inputs with
 * labels, and a ChipGroup with six transport-mode chips. inflate builds
 * R.layout.dialog_gate_record_details and hands it to bind. bind resolves all nineteen children
 * one by one, in the order of their id names, and constructs the binding only when every one is
 * found. The constructor is private, so a caller receives either a fully populated binding or a
 * NullPointerException that names the first id it could not find.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class DialogGateRecordDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Buttons and inputs are exposed as plain references; reading the passenger or vehicle text and
   * reacting to clicks is left to the caller.
   */
  @NonNull
  public final Button addCardHolderButton;

  /**
   * The RecyclerView is bound without an adapter or layout manager; whoever uses this binding must
   * set both before items appear.
   */
  @NonNull
  public final RecyclerView cardHolderList;

  @NonNull
  public final TextView cardHolderListLabel;

  @NonNull
  public final Button confirmButton;

  /**
   * Bound separately from cardHolderList; switching between the list and this text is up to the
   * caller.
   */
  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final EditText passengersEditText;

  @NonNull
  public final TextView passengersEditTextLabel;

  /**
   * Typed as androidx.appcompat.widget.Toolbar, so a view with this id of another Toolbar class
   * would fail with ClassCastException at assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Chip transportModeAirplane;

  @NonNull
  public final Chip transportModeBicycle;

  @NonNull
  public final Chip transportModeCar;

  @NonNull
  public final Chip transportModeFoot;

  /**
   * The group and the six chips are each looked up by their own id under the root; bind does not
   * check that the chips are children of this group.
   */
  @NonNull
  public final ChipGroup transportModeGroup;

  @NonNull
  public final TextView transportModeLabel;

  @NonNull
  public final Chip transportModeMotorbike;

  @NonNull
  public final Chip transportModeTruck;

  @NonNull
  public final EditText vehicleEditText;

  @NonNull
  public final TextView vehicleEditTextLabel;

  private DialogGateRecordDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button addCardHolderButton, @NonNull RecyclerView cardHolderList,
      @NonNull TextView cardHolderListLabel, @NonNull Button confirmButton,
      @NonNull TextView emptyTextView, @NonNull EditText passengersEditText,
      @NonNull TextView passengersEditTextLabel, @NonNull Toolbar toolbar,
      @NonNull Chip transportModeAirplane, @NonNull Chip transportModeBicycle,
      @NonNull Chip transportModeCar, @NonNull Chip transportModeFoot,
      @NonNull ChipGroup transportModeGroup, @NonNull TextView transportModeLabel,
      @NonNull Chip transportModeMotorbike, @NonNull Chip transportModeTruck,
      @NonNull EditText vehicleEditText, @NonNull TextView vehicleEditTextLabel) {
    this.rootView = rootView;
    this.addCardHolderButton = addCardHolderButton;
    this.cardHolderList = cardHolderList;
    this.cardHolderListLabel = cardHolderListLabel;
    this.confirmButton = confirmButton;
    this.emptyTextView = emptyTextView;
    this.passengersEditText = passengersEditText;
    this.passengersEditTextLabel = passengersEditTextLabel;
    this.toolbar = toolbar;
    this.transportModeAirplane = transportModeAirplane;
    this.transportModeBicycle = transportModeBicycle;
    this.transportModeCar = transportModeCar;
    this.transportModeFoot = transportModeFoot;
    this.transportModeGroup = transportModeGroup;
    this.transportModeLabel = transportModeLabel;
    this.transportModeMotorbike = transportModeMotorbike;
    this.transportModeTruck = transportModeTruck;
    this.vehicleEditText = vehicleEditText;
    this.vehicleEditTextLabel = vehicleEditTextLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGateRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGateRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; addView performs attachment and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_gate_record_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGateRecordDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each step stores the id before the lookup, so a break leaves id on the failing view. For
    // example, if both toolbar and vehicle_edit_text are missing, toolbar is checked first and is
    // the only one reported.
    missingId: {
      id = R.id.add_card_holder_button;
      Button addCardHolderButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardHolderButton == null) {
        break missingId;
      }

      id = R.id.card_holder_list;
      RecyclerView cardHolderList = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderList == null) {
        break missingId;
      }

      id = R.id.card_holder_list_label;
      TextView cardHolderListLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderListLabel == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.passengers_edit_text;
      EditText passengersEditText = ViewBindings.findChildViewById(rootView, id);
      if (passengersEditText == null) {
        break missingId;
      }

      id = R.id.passengers_edit_text_label;
      TextView passengersEditTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (passengersEditTextLabel == null) {
        break missingId;
      }

      // Lookup order follows the id names, not the field order in the class; reordering these
      // steps changes which missing id is reported when several are absent.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.transport_mode_airplane;
      Chip transportModeAirplane = ViewBindings.findChildViewById(rootView, id);
      if (transportModeAirplane == null) {
        break missingId;
      }

      id = R.id.transport_mode_bicycle;
      Chip transportModeBicycle = ViewBindings.findChildViewById(rootView, id);
      if (transportModeBicycle == null) {
        break missingId;
      }

      id = R.id.transport_mode_car;
      Chip transportModeCar = ViewBindings.findChildViewById(rootView, id);
      if (transportModeCar == null) {
        break missingId;
      }

      id = R.id.transport_mode_foot;
      Chip transportModeFoot = ViewBindings.findChildViewById(rootView, id);
      if (transportModeFoot == null) {
        break missingId;
      }

      // The group is looked up between transport_mode_foot and transport_mode_label, so a missing
      // group is reported only if the airplane, bicycle, car and foot chips were all found.
      id = R.id.transport_mode_group;
      ChipGroup transportModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (transportModeGroup == null) {
        break missingId;
      }

      id = R.id.transport_mode_label;
      TextView transportModeLabel = ViewBindings.findChildViewById(rootView, id);
      if (transportModeLabel == null) {
        break missingId;
      }

      id = R.id.transport_mode_motorbike;
      Chip transportModeMotorbike = ViewBindings.findChildViewById(rootView, id);
      if (transportModeMotorbike == null) {
        break missingId;
      }

      id = R.id.transport_mode_truck;
      Chip transportModeTruck = ViewBindings.findChildViewById(rootView, id);
      if (transportModeTruck == null) {
        break missingId;
      }

      id = R.id.vehicle_edit_text;
      EditText vehicleEditText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditText == null) {
        break missingId;
      }

      id = R.id.vehicle_edit_text_label;
      TextView vehicleEditTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditTextLabel == null) {
        break missingId;
      }

      // Casting the root to LinearLayout only after all nineteen lookups means a wrong root type
      // surfaces as ClassCastException, not as a missing-id error.
      return new DialogGateRecordDetailsBinding((LinearLayout) rootView, addCardHolderButton,
          cardHolderList, cardHolderListLabel, confirmButton, emptyTextView, passengersEditText,
          passengersEditTextLabel, toolbar, transportModeAirplane, transportModeBicycle,
          transportModeCar, transportModeFoot, transportModeGroup, transportModeLabel,
          transportModeMotorbike, transportModeTruck, vehicleEditText, vehicleEditTextLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
