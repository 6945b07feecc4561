/*
 * Captures every argument of a TopAppBarKt.CollapsingTopBar call and makes that call again when
 * invoked with a Composer. The two ComposableLambda constructor arguments are kept as plain
 * Function2 fields and passed on unchanged, along with the modifier, the content and footer slots,
 * the WindowInsets and two long colour values.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedFlagsLambda implements Function2 {
    public final Function2 first;
    public final Modifier modifier;
    public final Function2 second;
    public final long startColor;
    public final long endColor;
    public final int changedFlags;
    public final int defaultFlags;
    public final Function2 content;
    public final Function2 footer;
    public final WindowInsets colors;

    /**
     * Parameters follow the argument order of the CollapsingTopBar call in invoke, not the field
     * declaration order, so callers must pass content, footer and colors before the two longs.
     */
    public ChangedFlagsLambda(ComposableLambda first, ComposableLambda second, Modifier modifier, Function2 content, Function2 footer, WindowInsets colors, long startColor, long endColor, int changedFlags, int defaultFlags) {
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.content = content;
        this.footer = footer;
        this.colors = colors;
        this.startColor = startColor;
        this.endColor = endColor;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // The caller's changed value is dropped; changedFlags 4 is sent as updateChangedFlags(5),
        // and defaultFlags goes last as stored.
        TopAppBarKt.CollapsingTopBar(first, second, modifier, content, footer, colors, startColor, endColor, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
