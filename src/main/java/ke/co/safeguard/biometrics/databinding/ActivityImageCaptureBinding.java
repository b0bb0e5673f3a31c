/*
 * Binds the image capture layout to typed fields: a capture button, a camera toggle button, and
 * two views from the fotoapparat library (a camera preview and a focus view), under a
 * CoordinatorLayout root. inflate loads the layout and delegates to bind. bind looks up the four
 * children in order and throws a NullPointerException naming the first id it cannot find.
 */
package ke.co.safeguard.biometrics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import ke.co.safeguard.biometrics.R;

public final class ActivityImageCaptureBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnCapture;

  @NonNull
  public final ImageButton btnToggleCamera;

  /**
   * Preview view from the fotoapparat library; this class only finds and holds it and does no
   * camera setup of its own.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FocusView focusView;

  private ActivityImageCaptureBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnCapture, @NonNull ImageButton btnToggleCamera,
      @NonNull CameraView cameraView, @NonNull FocusView focusView) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnToggleCamera = btnToggleCamera;
    this.cameraView = cameraView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout parameters here. Attaching is done
    // explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCaptureBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one failure exit. Each null lookup breaks out with id set to the
    // missing view; for example, id is cameraView when both buttons are found but the preview is
    // not.
    missingId: {
      id = R.id.btnCapture;
      FloatingActionButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnToggleCamera;
      ImageButton btnToggleCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleCamera == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a CoordinatorLayout, or the
      // cast throws ClassCastException.
      return new ActivityImageCaptureBinding((CoordinatorLayout) rootView, btnCapture,
          btnToggleCamera, cameraView, focusView);
    }
    // getResourceName maps the stored int back to a name of the form package:id/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
