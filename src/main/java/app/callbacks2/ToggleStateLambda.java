/*
 * Captures the arguments of SavingsContent.HeaderSection: a CelebrationState, two booleans, a
 * Function1 toggle callback and a Function0 dismiss callback. It calls HeaderSection again with
 * the Composer it is given and returns Unit.
 */
package app.callbacks2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.state.CelebrationState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Lambda for rendering the header section. */
public final class ToggleStateLambda implements Function2 {
    public final CelebrationState state;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onToggle;
    public final Function0 onDismiss;
    /**
     * Change mask from the first call. invoke sets bit 0, so 6 becomes 7.
     */
    public final int changedFlags;

    public ToggleStateLambda(CelebrationState state, boolean enabled, boolean visible,
                              Function1 onToggle, Function0 onDismiss, int changedFlags) {
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.onToggle = onToggle;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The flags are ORed with 1 and converted by RecomposeScopeImplKt.updateChangedFlags before being passed to HeaderSection
        // as its final argument.
        int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);

        // The changed value given to invoke is unboxed and discarded, so only the stored mask
        // reaches HeaderSection.
        SavingsContent.HeaderSection(state, enabled, visible, onToggle, onDismiss,
                (Composer) composer, newFlags);

        return Unit.INSTANCE;
    }
}
