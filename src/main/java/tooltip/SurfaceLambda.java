/*
 * Repeats a Surface call on the captured B2BCardsViewModel.TooltipDefaults with the Composer given
 * to invoke. It passes the stored modifier, elevation, shape, content and label in that order, and
 * returns Unit.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final B2BCardsViewModel.TooltipDefaults defaults;
    public final Modifier modifier;
    public final float elevation;
    public final TooltipShape shape;
    /**
     * Typed as Function2 yet only ever set from ComposableLambda values through the constructor,
     * so the casts back in invoke hold.
     */
    public final Function2 content;
    /**
     * content and label share a type, so swapping them compiles but moves each slot's composable.
     */
    public final Function2 label;
    public final int changedBits;

    public SurfaceLambda(final B2BCardsViewModel.TooltipDefaults defaults, final Modifier modifier, final float elevation, final TooltipShape shape, final ComposableLambda content, final ComposableLambda label, final int changedBits) {
        this.defaults = defaults;
        this.modifier = modifier;
        this.elevation = elevation;
        this.shape = shape;
        this.content = content;
        this.label = label;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // Bit 0 of the mask is set before updateChangedFlags, so 0x2 becomes 0x3.
        this.defaults.Surface(this.modifier, this.elevation, this.shape, (ComposableLambda)this.content, (ComposableLambda)this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
