/*
 * invoke takes the Composer it is handed, unboxes and ignores the changed Integer, and calls
 * NixFooterKt.NixFooter with the stored fields. The stored changedFlags gets its lowest bit set
 * before RecomposeScopeImplKt.updateChangedFlags, so a value of 4 is sent as
 * updateChangedFlags(5), while defaultFlags passes through exactly as stored.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Repeats NixFooter with the captured modifier, enabled flag and click callback.
 */
public final class BooleanActionForwardLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public BooleanActionForwardLambda(Modifier modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        NixFooterKt.NixFooter(modifier, enabled, onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
