package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.view.LottieAnimationButton;

/**
 * Pair of Lottie buttons under a plain root. Its shape is the same as LottieButtonsBinding, but
 * the two types are not interchangeable.
 */
public final class LottieButtonPairBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final LottieAnimationButton firstButton;
    @NonNull public final LottieAnimationButton secondButton;
    public LottieButtonPairBinding(@NonNull View root, @NonNull LottieAnimationButton firstButton, @NonNull LottieAnimationButton secondButton) { this.root = root; this.firstButton = firstButton; this.secondButton = secondButton; }
    @Override @NonNull public final View getRoot() { return root; }
}
