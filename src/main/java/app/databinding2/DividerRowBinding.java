package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a row exposing only a divider, typed as a plain View, so no specific widget is assumed for
 * it.
 */
public final class DividerRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  public DividerRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  /**
   * The LinearLayoutCompat root is returned as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
