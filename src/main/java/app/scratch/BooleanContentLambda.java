/*
 * Stores a modifier and a boolean so the composer can call celebrationAnimation again. invoke
 * casts the first argument to the composer, recomputes the flags from the stored bits and passes
 * everything on.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes celebrationAnimation with the captured arguments.
public final class BooleanContentLambda implements Function2 {

    public final boolean enabled;

    public final Modifier modifier;
   public final int $changed;

    /**
     * Parameters arrive as flags, modifier, enabled, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public BooleanContentLambda(int $changed, Modifier modifier, boolean enabled) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // OR-ing in 1 sets the low bit: stored flags 4 become 5, and 5 stays 5.
        int $dirty = this. $changed | 1;
        int changedFlags = ComposerUtils.updateChangedFlags($dirty);
        boolean enabled = this.enabled;
        // celebrationAnimation takes its modifier and flag first, then the composer and flags.
        CelebrationAnimationKt.celebrationAnimation(this.modifier, enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
