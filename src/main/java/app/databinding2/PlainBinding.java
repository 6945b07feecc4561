package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds only a root, with no child views.
 */
public final class PlainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlainBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the sole stored view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
