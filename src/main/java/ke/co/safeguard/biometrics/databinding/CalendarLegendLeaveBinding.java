/*
 * Binds the leave legend layout: three colour swatch views, each paired with a text label, under a
 * ConstraintLayout root. inflate builds R.layout.calendar_legend_leave and hands it to bind. bind
 * resolves the six children in a fixed order and constructs the binding only when all are present.
 * Callers then read the final fields directly.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class CalendarLegendLeaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each *Color field is typed as plain View, so any view class in the layout satisfies the
   * lookup; each one pairs with the matching *Text field.
   */
  @NonNull
  public final View leaveDaysColor;

  @NonNull
  public final TextView leaveDaysText;

  @NonNull
  public final View offDaysColor;

  @NonNull
  public final TextView offDaysText;

  @NonNull
  public final View sickDaysColor;

  @NonNull
  public final TextView sickDaysText;

  private CalendarLegendLeaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leaveDaysColor, @NonNull TextView leaveDaysText, @NonNull View offDaysColor,
      @NonNull TextView offDaysText, @NonNull View sickDaysColor, @NonNull TextView sickDaysText) {
    this.rootView = rootView;
    this.leaveDaysColor = leaveDaysColor;
    this.leaveDaysText = leaveDaysText;
    this.offDaysColor = offDaysColor;
    this.offDaysText = offDaysText;
    this.sickDaysColor = sickDaysColor;
    this.sickDaysText = sickDaysText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarLegendLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarLegendLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only contributes layout params here; attachment is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_legend_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarLegendLeaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Lookups run in the order leave, off, sick, each colour before its text. If off_days_color is
    // missing, the first two succeed, id is left at R.id.off_days_color, and the exception names
    // that id. A later missing id is never reported while an earlier one is also missing.
    missingId: {
      id = R.id.leave_days_color;
      View leaveDaysColor = ViewBindings.findChildViewById(rootView, id);
      if (leaveDaysColor == null) {
        break missingId;
      }

      id = R.id.leave_days_text;
      TextView leaveDaysText = ViewBindings.findChildViewById(rootView, id);
      if (leaveDaysText == null) {
        break missingId;
      }

      id = R.id.off_days_color;
      View offDaysColor = ViewBindings.findChildViewById(rootView, id);
      if (offDaysColor == null) {
        break missingId;
      }

      id = R.id.off_days_text;
      TextView offDaysText = ViewBindings.findChildViewById(rootView, id);
      if (offDaysText == null) {
        break missingId;
      }

      id = R.id.sick_days_color;
      View sickDaysColor = ViewBindings.findChildViewById(rootView, id);
      if (sickDaysColor == null) {
        break missingId;
      }

      id = R.id.sick_days_text;
      TextView sickDaysText = ViewBindings.findChildViewById(rootView, id);
      if (sickDaysText == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six children are found, so a wrong root
      // type shows up as ClassCastException rather than as a missing-id error.
      return new CalendarLegendLeaveBinding((ConstraintLayout) rootView, leaveDaysColor,
          leaveDaysText, offDaysColor, offDaysText, sickDaysColor, sickDaysText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
