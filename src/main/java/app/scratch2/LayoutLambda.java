/*
 * Replays AnimatedCountBox with a stored kind, Modifier, TextStyle, duration and ColorSet on the
 * Composer passed to invoke. The constructor's textStyle and gradientStops parameters are kept in
 * style and shape, and the call reads those fields in the same order they were given.
 */
package app.scratch2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import platform.bridge.ColorSet;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LayoutLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final TextStyle style;
    public final long duration;
    public final ColorSet shape;
    public final int changed;
    public final int changedMask;

    public LayoutLambda(int kind, Modifier modifier, TextStyle textStyle, long duration, ColorSet gradientStops, int changed, int changedMask) {
        this.kind = kind;
        this.modifier = modifier;
        this.style = textStyle;
        this.duration = duration;
        this.shape = gradientStops;
        this.changed = changed;
        this.changedMask = changedMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // changedMask is passed as stored, while changed gets its lowest bit set before
        // updateChangedFlags.
        CountBoxKt.AnimatedCountBox(this.kind, this.modifier, this.style, this.duration, this.shape, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.changedMask);
        return Unit.INSTANCE;
    }
}
