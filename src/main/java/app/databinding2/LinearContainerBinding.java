package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a constraint layout root wrapping one linear container.
 */
public final class LinearContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Stores both views unchanged.
   */
  public LinearContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.container = container;
  }

  /**
   * Returns the outer root, not the inner container.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
