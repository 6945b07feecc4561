/*
 * Holds the nine arguments of a TooltipKt.Tooltip call, plus its changed mask, so the call can run
 * again with the Composer given to invoke. The values cover the view model, modifier, style, two
 * shapes, elevation, dismiss callback, event sink and content. They are passed back in the same
 * order they were stored, and invoke returns Unit.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import events.EventSink;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambda implements Function2 {
    public final B2BCardsViewModel viewModel;
    public final Modifier modifier;
    public final TooltipStyle style;
    public final TooltipShape shape;
    /**
     * shape precedes arrowShape in both the constructor and the call. Both are TooltipShape, so
     * swapping them compiles but changes which shape is used where.
     */
    public final TooltipShape arrowShape;
    public final float elevation;
    public final Function0 onDismiss;
    public final EventSink eventSink;
    /**
     * Set from a ComposableLambda, which lets invoke cast it back to that type.
     */
    public final Function3 content;
    public final int changedBits;

    public SheetLambda(final B2BCardsViewModel viewModel, final Modifier modifier, final TooltipStyle style, final TooltipShape shape, final TooltipShape arrowShape, final float elevation, final Function0 onDismiss, final EventSink eventSink, final ComposableLambda content, final int changedBits) {
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.style = style;
        this.shape = shape;
        this.arrowShape = arrowShape;
        this.elevation = elevation;
        this.onDismiss = onDismiss;
        this.eventSink = eventSink;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // For example, changedBits 0x6 becomes 0x7 before updateChangedFlags.
        TooltipKt.Tooltip(this.viewModel, this.modifier, this.style, this.shape, this.arrowShape, this.elevation, this.onDismiss, this.eventSink, (ComposableLambda)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
