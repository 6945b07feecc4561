package app.databinding4;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is a ViewSwitcher holding a summary header, the screen content and a
 * footer switcher.
 */
public final class SwitcherLayoutBinding implements ViewBinding {
  @NonNull
  public final CartSummaryBinding headerBinding;

  @NonNull
  public final ViewSwitcher rootSwitcher;

  @NonNull
  public final ViewSwitcher footerSwitcher;

  @NonNull
  public final ScreenLayoutBinding contentBinding;

  public SwitcherLayoutBinding(@NonNull ViewSwitcher rootView,
      @NonNull CartSummaryBinding summaryBinding, @NonNull ScreenLayoutBinding screenBinding,
      @NonNull ViewSwitcher footerSwitcher) {
    // getRoot returns rootSwitcher, so the root passed here must be the outermost view of the
    // layout.
    this.rootSwitcher = rootView;
    this.headerBinding = summaryBinding;
    this.contentBinding = screenBinding;
    this.footerSwitcher = footerSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootSwitcher;
  }
}
