/*
 * Replays a TitledContentKt.TitledContent call with the slots, shape function, two long colours,
 * elevation and WindowInsets captured at construction, adding the Composer passed to invoke. The
 * flag fields are used crosswise: the int named state is the one ORed with 1 and run through
 * updateChangedFlags, and the int named changedFlags is passed unmodified as the last argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.WindowInsets;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DataForwardLambda implements Function2 {
    public final Function2 content;
    public final Modifier modifier;
    public final Function2 footer;
    public final Function3 shape;
    public final long startColor;
    public final long endColor;
    public final float elevation;
    public final WindowInsets border;
    /**
     * Despite its name, this int carries the changed flags for TitledContent; see invoke.
     */
    public final int state;
    public final int changedFlags;

    public DataForwardLambda(Function2 content, Modifier modifier, Function2 footer, Function3 shape, long startColor, long endColor, float elevation, WindowInsets border, int state, int changedFlags) {
        this.content = content;
        this.modifier = modifier;
        this.footer = footer;
        this.shape = shape;
        this.startColor = startColor;
        this.endColor = endColor;
        this.elevation = elevation;
        this.border = border;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        // The boxed changed value is unboxed and dropped; only captured fields feed the call.
        num.intValue();
        TitledContentKt.TitledContent(content, modifier, footer, shape, startColor, endColor, elevation, border, $composer, RecomposeScopeImplKt.updateChangedFlags(state | 1), changedFlags);
        return Unit.INSTANCE;
    }
}
