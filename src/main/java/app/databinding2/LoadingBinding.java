package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a loading screen with an icon and a progress bar.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progress;

  /**
   * Stores the three views as given.
   */
  public LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
  }

  /**
   * Returns the constraint layout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
