package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Composes three nested bindings and a Compose view under one root. The nested bindings keep their
 * own roots, which sit inside this root.
 */
public final class ComposeContainerBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final AnimatedCardBinding firstCard;
    @NonNull public final AnimatedRowBinding secondCard;
    @NonNull public final ProgressRowBinding thirdCard;
    @NonNull public final ComposeView composeView;
    public ComposeContainerBinding(@NonNull View root, @NonNull AnimatedCardBinding firstCard, @NonNull AnimatedRowBinding secondCard, @NonNull ProgressRowBinding thirdCard, @NonNull ComposeView composeView) { this.root = root; this.firstCard = firstCard; this.secondCard = secondCard; this.thirdCard = thirdCard; this.composeView = composeView; }
    @Override @NonNull public final View getRoot() { return root; }
}
