/*
 * Binds a loading layout: an image icon and a progress bar under a ConstraintLayout root. bind
 * looks up the icon first and the progress bar second, and the first missing one ends the lookup.
 * Its id, still held in a local, becomes the resource name in the NullPointerException message.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progress;

  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds layout/loading.xml: the icon and the progress bar found by id.
   */
  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so only a failed lookup reaches the throw
    // below.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      return new LoadingBinding((ConstraintLayout) rootView, icon, progress);
    }
    // If the icon is missing, the progress bar is never looked up, so at most one id is ever
    // reported.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
