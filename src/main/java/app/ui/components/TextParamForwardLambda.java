/*
 * Stores one NavigationBackKt.NavigationBack call, with a modifier, text, float size, click
 * callback and long colour, and makes it again with the Composer handed to invoke. The click
 * callback is only forwarded, never run here. The changed flags are ORed with 1 and passed through
 * updateChangedFlags, while the default flags go through unchanged.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextParamForwardLambda implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final float size;
    public final Function0 onClick;
    public final long color;
    public final int changedFlags;
    public final int defaultFlags;

    public TextParamForwardLambda(Modifier modifier, String text, float size, Function0 onClick, long color, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.size = size;
        this.onClick = onClick;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // The caller's changed value is dropped; changedFlags 6 is sent as updateChangedFlags(7).
        NavigationBackKt.NavigationBack(modifier, text, size, onClick, color, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
