/*
 * Binds the leave layout to typed fields: a calendar view from a third-party calendar library, a
 * footer, a legend section wrapped in its own binding, and two text views. inflate loads the
 * layout and passes its root to bind. bind resolves the children by id in order and throws a
 * NullPointerException naming the first one absent. One field, leaveDaysLayout, is not looked up
 * at all but is the root itself.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;

import ke.co.safeguard.biometrics.R;

public final class ActivityLeaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout footerLayout;

  /**
   * Same object as rootView: bind assigns the root to this field, so getRoot and leaveDaysLayout
   * return one and the same LinearLayout.
   */
  @NonNull
  public final LinearLayout leaveDaysLayout;

  /**
   * The legend section, exposed through CalendarDayLegendBinding so that its own child views are
   * reachable as nested fields.
   */
  @NonNull
  public final CalendarDayLegendBinding legendLayout;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView startDateText;

  private ActivityLeaveBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull FrameLayout footerLayout, @NonNull LinearLayout leaveDaysLayout,
      @NonNull CalendarDayLegendBinding legendLayout, @NonNull TextView profileTextView,
      @NonNull TextView startDateText) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.footerLayout = footerLayout;
    this.leaveDaysLayout = leaveDaysLayout;
    this.legendLayout = legendLayout;
    this.profileTextView = profileTextView;
    this.startDateText = startDateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters for the root. Attaching happens next and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_leave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the view that was not found,
    // and the constructor call is skipped.
    missingId: {
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      FrameLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as leaveDaysLayout. id still
      // holds R.id.footerLayout at this point, which is harmless because nothing before the next
      // id assignment can break.
      LinearLayout leaveDaysLayout = (LinearLayout) rootView;

      id = R.id.legendLayout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // bind is applied to the included legend only after its null check passes, so it never
      // receives null.
      CalendarDayLegendBinding binding_legendLayout = CalendarDayLegendBinding.bind(legendLayout);

      id = R.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = R.id.startDateText;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      // The root is cast twice to LinearLayout, once above and once here; both casts throw
      // ClassCastException if the layout's root is some other type.
      return new ActivityLeaveBinding((LinearLayout) rootView, calendarView, footerLayout,
          leaveDaysLayout, binding_legendLayout, profileTextView, startDateText);
    }
    // The message carries the resource name of the first absent id. For example, if the calendar
    // and footer are found but legendLayout is not, the message names legendLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
