/*
 * Binds direction_dialog, a LinearLayout holding a FrameLayout named btnClock, a CameraView from
 * the Fotoapparat library and a TextView. Inflating goes through bind, which looks the three
 * children up in the order btnClock, cameraView, textClock. It stops at the first one missing and
 * reports its resource name in a NullPointerException.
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

import io.fotoapparat.view.CameraView;

import ke.co.safeguard.biometrics.R;

public final class DirectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnClock;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final TextView textClock;

  private DirectionDialogBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnClock,
      @NonNull CameraView cameraView, @NonNull TextView textClock) {
    this.rootView = rootView;
    this.btnClock = btnClock;
    this.cameraView = cameraView;
    this.textClock = textClock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation happens once per call, so each binding owns a fresh view tree; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.direction_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectionDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnClock;
      FrameLayout btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.cameraView;
      // Assigning to CameraView checks the type, so a non-CameraView under this id throws
      // ClassCastException, not the missing-view error.
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.textClock;
      TextView textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      return new DirectionDialogBinding((LinearLayout) rootView, btnClock, cameraView, textClock);
    }
    // The id here belongs to whichever lookup failed, because each id is assigned just before its
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
