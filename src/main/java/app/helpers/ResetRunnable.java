/*
 * Runnable whose kind selects the work. Kind 0 clears a FragmentViewBindingDelegate's binding. Any
 * other kind reapplies a ControlsLayoutManager's minimal-mode setting, in order: the minimal
 * controls' visibility, the time bar's bottom margin and drawn state, then each visible button's
 * visibility.
 */
package app.helpers;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.playerui.ControlsLayoutManager;

public final class ResetRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ResetRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((FragmentViewBindingDelegate) this.target).binding = null;
                return;
            default:
                ControlsLayoutManager manager = (ControlsLayoutManager) this.target;
                View view = manager.minimalControls;
                if (view != null) {
                    // 0 is View.VISIBLE and 4 is View.INVISIBLE. The minimal controls show only in
                    // minimal mode, and otherwise they are hidden but keep their layout space.
                    view.setVisibility(manager.minimalMode ? 0 : 4);
                }
                View timeBarView = manager.timeBar;
                if (timeBarView != null) {
                    // Outside minimal mode the bottom margin is this dimension resource in pixels;
                    // in minimal mode it is 0.
                    int dimensionPixelSize = manager.controlView.getResources().getDimensionPixelSize(2131165580);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    // getLayoutParams can be null, and then the margin step is skipped; otherwise
                    // setLayoutParams makes the view request a new layout with the edited margin.
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = manager.minimalMode ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(marginLayoutParams);
                    }
                    if (timeBarView instanceof androidx.media3.ui.b_2) {
                        androidx.media3.ui.b_2 timeBar = (androidx.media3.ui.b_2) timeBarView;
                        boolean minimal = manager.minimalMode;
                        Rect bounds = timeBar.a;
                        // There are three cases. Minimal mode sets G to true and F to 0. Otherwise
                        // state 1 sets G to false and F to 0, and any state except 3 sets G to
                        // false and F to 1. In each case a started animator is cancelled and the
                        // bounds are invalidated. In state 3 outside minimal mode the bar is left
                        // untouched.
                        if (minimal) {
                            ValueAnimator valueAnimator = timeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            timeBar.G = true;
                            timeBar.F = 0.0f;
                            timeBar.invalidate(bounds);
                        } else if (manager.state == 1) {
                            ValueAnimator valueAnimator = timeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            timeBar.G = false;
                            timeBar.F = 0.0f;
                            timeBar.invalidate(bounds);
                        } else if (manager.state != 3) {
                            ValueAnimator valueAnimator = timeBar.E;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            timeBar.G = false;
                            timeBar.F = 1.0f;
                            timeBar.invalidate(bounds);
                        }
                    }
                }
                for (View button : (ArrayList<View>) manager.visibleButtons) {
                    // A button becomes INVISIBLE only when minimal mode is on and
                    // hideInMinimalMode returns true for it. Outside minimal mode every button is
                    // VISIBLE.
                    button.setVisibility((!manager.minimalMode || !ControlsLayoutManager.hideInMinimalMode(button)) ? 0 : 4);
                }
                return;
        }
    }
}
