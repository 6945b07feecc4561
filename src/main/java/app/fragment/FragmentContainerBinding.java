/*
 * Binds a layout whose root view is a single FragmentContainerView, exposed both as container and
 * through getRoot.
 */
package app.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView container;

  public FragmentContainerBinding(@NonNull final FragmentContainerView container) {
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }

}
