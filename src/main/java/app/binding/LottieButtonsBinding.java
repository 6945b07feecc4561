package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.ah.appie.util.view.LottieAnimationButton;

/**
 * Two Lottie buttons under a plain root view. The field order matches the constructor arguments,
 * so swapping arguments swaps which button each field names.
 */
public final class LottieButtonsBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final LottieAnimationButton firstButton;
    @NonNull public final LottieAnimationButton secondButton;
    public LottieButtonsBinding(@NonNull View root, @NonNull LottieAnimationButton firstButton, @NonNull LottieAnimationButton secondButton) { this.root = root; this.firstButton = firstButton; this.secondButton = secondButton; }
    @Override @NonNull public final View getRoot() { return root; }
}
