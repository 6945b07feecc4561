/*
 * Pairs a LinearLayoutCompat root with one image view; callers build it through the constructor,
 * as there is no inflate method here.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iconView;

  public ImageRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iconView) {
    // References are kept as passed, without null checks.
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
