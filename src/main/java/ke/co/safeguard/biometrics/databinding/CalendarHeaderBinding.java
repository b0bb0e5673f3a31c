/*
 * Wraps the calendar header layout, whose root is itself a TextView, so the single public field
 * and the root are the same view. inflate builds R.layout.calendar_header and passes it to bind,
 * which only checks for null and casts; it does no child lookup.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ke.co.safeguard.biometrics.R;

/**
 * A view binding class
 */
public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView calendarHeaderText;

  private CalendarHeaderBinding(@NonNull TextView rootView, @NonNull TextView calendarHeaderText) {
    this.rootView = rootView;
    this.calendarHeaderText = calendarHeaderText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so addView alone performs attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A root that is not a
    // TextView fails with ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView calendarHeaderText = (TextView) rootView;

    return new CalendarHeaderBinding((TextView) rootView, calendarHeaderText);
  }
}
