/*
 * Binds the photo ID enrollment screen inside a CoordinatorLayout root. It exposes a camera view
 * and focus view from the io.fotoapparat library, a floating action button, a LinearLayout, a
 * FrameLayout and two text views. The inflate overloads inflate the layout and pass its root to
 * bind, which searches for the seven children one after another and builds the binding only when
 * all are found. A missing view stops the search at once and raises a NullPointerException
 * carrying that view's resource name.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import ke.co.safeguard.biometrics.R;

public final class ActivityPhotoIdEnrollBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final FloatingActionButton fabPhoto;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final LinearLayout scanCardLayout;

  @NonNull
  public final TextView scanCardTextView;

  @NonNull
  public final TextView takePhotoTextView;

  private ActivityPhotoIdEnrollBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout cameraLayout, @NonNull CameraView cameraView,
      @NonNull FloatingActionButton fabPhoto, @NonNull FocusView focusView,
      @NonNull LinearLayout scanCardLayout, @NonNull TextView scanCardTextView,
      @NonNull TextView takePhotoTextView) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.cameraView = cameraView;
    this.fabPhoto = fabPhoto;
    this.focusView = focusView;
    this.scanCardLayout = scanCardLayout;
    this.scanCardTextView = scanCardTextView;
    this.takePhotoTextView = takePhotoTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoIdEnrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoIdEnrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout parameters while returning the
    // layout's own root; attachToParent true with a null parent throws NullPointerException in
    // addView.
    View root = inflater.inflate(R.layout.activity_photo_id_enroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoIdEnrollBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, cameraLayout first; for instance, if fabPhoto is absent, id
    // holds R.id.fabPhoto at the break and focusView onward are never searched.
    missingId: {
      id = R.id.cameraLayout;
      // findChildViewById searches each child subtree of the root, so nested views are found as
      // well as direct children.
      FrameLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.fabPhoto;
      FloatingActionButton fabPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabPhoto == null) {
        break missingId;
      }

      id = R.id.focusView;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.scanCardLayout;
      LinearLayout scanCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (scanCardLayout == null) {
        break missingId;
      }

      id = R.id.scanCardTextView;
      TextView scanCardTextView = ViewBindings.findChildViewById(rootView, id);
      if (scanCardTextView == null) {
        break missingId;
      }

      id = R.id.takePhotoTextView;
      TextView takePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new ActivityPhotoIdEnrollBinding((CoordinatorLayout) rootView, cameraLayout,
          cameraView, fabPhoto, focusView, scanCardLayout, scanCardTextView, takePhotoTextView);
    }
    // The message names the view in full package:type/entry form, so the fabPhoto case above
    // reports that view's resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
