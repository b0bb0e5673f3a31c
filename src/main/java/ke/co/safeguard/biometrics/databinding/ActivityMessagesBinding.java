/*
 * Binds the messages screen, exposing its RecyclerView list and the extended floating action
 * button for sending. Either inflate overload inflates the layout and hands the root to bind. bind
 * must find both children before building the instance, and otherwise throws naming the first one
 * missing.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ke.co.safeguard.biometrics.R;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ExtendedFloatingActionButton sendMessage;

  private ActivityMessagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView messageList, @NonNull ExtendedFloatingActionButton sendMessage) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.sendMessage = sendMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up before the button, so if both are absent the error names messageList.
    missingId: {
      id = R.id.messageList;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      ExtendedFloatingActionButton sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new ActivityMessagesBinding((CoordinatorLayout) rootView, messageList, sendMessage);
    }
    // Only reached through a break, when id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
