package animations;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The view animations' per-frame callback: an Updater applies the animator's current value to the
 * view (app.collections3's ParcelHelperP moves it on the y axis, ParcelHelperS sets its alpha).
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    public interface Updater {
        void applyAnimation(ValueAnimator animator, View view);
    }
}
