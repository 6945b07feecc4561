/*
 * Replays a Surface call on the captured B2BCardsViewModel.TooltipSurface, using the Composer
 * passed to invoke. The stored modifier, elevation, shape, content and label are passed in
 * constructor order, and Unit is returned.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambdaB implements Function2 {
    public final B2BCardsViewModel.TooltipSurface surface;
    public final Modifier modifier;
    public final float elevation;
    public final TooltipShape shape;
    /**
     * Declared as Function2 but assigned from ComposableLambda values, so the casts to
     * ComposableLambda in invoke succeed for instances built here.
     */
    public final Function2 content;
    /**
     * Same type as content, so an exchanged pair would still compile but show each in the other's
     * place.
     */
    public final Function2 label;
    public final int changedBits;

    public SurfaceLambdaB(final B2BCardsViewModel.TooltipSurface surface, final Modifier modifier, final float elevation, final TooltipShape shape, final ComposableLambda content, final ComposableLambda label, final int changedBits) {
        this.surface = surface;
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
        // The mask gets bit 0 set before updateChangedFlags, so 0x10 becomes 0x11.
        this.surface.Surface(this.modifier, this.elevation, this.shape, (ComposableLambda)this.content, (ComposableLambda)this.label, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
