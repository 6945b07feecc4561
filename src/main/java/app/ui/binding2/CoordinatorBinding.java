/*
 * View binding holding a CoordinatorLayout root together with its app bar and its content
 * LinearLayout. It only stores the views passed in, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.widget.AppieAppBar;

public final class CoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppieAppBar appBar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Performs no lookup or checks; callers must pass views that were already found.
   */
  public CoordinatorBinding(@NonNull final CoordinatorLayout rootView, @NonNull final AppieAppBar appBar,
      @NonNull final LinearLayout contentLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
