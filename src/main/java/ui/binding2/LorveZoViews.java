/*
 * View binding that stores a FrameLayout, a divider view and a LorveZoWidget; getRoot returns the
 * FrameLayout.
 */
package ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import nl.ah.appie.myorders.detail.adapters.lorvezo.LorveZoWidget;

public final class LorveZoViews implements ViewBinding {

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final View divider;
  /**
   * This binding only stores the widget reference it was given.
   */
  @NonNull
  public final LorveZoWidget lorveZo;

  public LorveZoViews(@NonNull FrameLayout container, @NonNull View divider,
                            @NonNull LorveZoWidget lorveZo) {
    this.container = container;
    this.divider = divider;
    this.lorveZo = lorveZo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return container;
  }

}
