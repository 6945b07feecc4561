/*
 * invoke adds the Composer it receives and calls Divider2Kt.Divider2 with the stored modifier,
 * long value and float size. The changed flags pass through updateChangedFlags after the OR, and
 * the default flags are forwarded as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Repeats Divider2. The constructor order differs from the field order.
 */
public final class SizedParamLambda implements Function2 {
    public final Modifier modifier;
    public final long value;
    public final float size;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Arguments arrive as size, changedFlags, defaultFlags, value, modifier; the two ints sit side
     * by side, so swapping them would still compile.
     */
    public SizedParamLambda(float size, int changedFlags, int defaultFlags, long value, Modifier modifier) {
        this.modifier = modifier;
        this.value = value;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // Only changedFlags gets bit 1 set.
        Divider2Kt.Divider2(modifier, value, size, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
