package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import nl.ah.appie.util.view.LottieAnimationButton;

/**
 * Binding for a layout whose only kept reference is its LinearLayout root.
 */
public final class LottieButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    // The button is only passed in; the binding keeps just the root.
    public LottieButtonBinding(@NonNull LinearLayout linearLayout, @NonNull LottieAnimationButton lottieAnimationButton) {
        this.rootView = linearLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
