/*
 * Stores the arguments of a ChevronKt.RotatingChevron call, a modifier, a long, a ChevronDirection
 * and an enabled flag, and repeats that call when invoked with a Composer. The changed flags get
 * their lowest bit set and pass through updateChangedFlags; the default flags go through as
 * stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongParamForwardLambda implements Function2 {
    public final Modifier modifier;
    public final long value;
    public final ChevronDirection layout;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public LongParamForwardLambda(Modifier modifier, long value, ChevronDirection layout, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.value = value;
        this.layout = layout;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // The caller's changed value is dropped; changedFlags 8 is sent as updateChangedFlags(9).
        ChevronKt.RotatingChevron(modifier, value, layout, enabled, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
