/*
 * Captures every argument of a TooltipKt.AnimatedTooltip call so the call can be replayed with the
 * Composer passed to invoke. The stored values include the view model, animation modifier, popup
 * offset, modifier, an expanded flag, style, two shapes, elevation, dismiss callback, event sink
 * and content. Three ints follow. The first mask gets bit 0 set and goes through
 * updateChangedFlags, the second goes through updateChangedFlags unchanged, and the third is
 * passed on raw.
 */
package tooltip;

import events.EventSink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import animation.AnimationModifier;
import animation.PopupOffset;
import animation.AnimationModifierBase;
import animation.PopupOffsetBase;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SheetLambdaWide implements Function2 {
    public final B2BCardsViewModel viewModel;
    /**
     * Declared with the base type but set from an AnimationModifier, so the cast in invoke holds
     * for instances built here.
     */
    public final AnimationModifierBase animationModifier;
    /**
     * Likewise set from a PopupOffset and cast back to it in invoke.
     */
    public final PopupOffsetBase popupOffset;
    public final Modifier modifier;
    public final boolean expanded;
    public final TooltipStyle style;
    public final TooltipShape shape;
    public final TooltipShape arrowShape;
    public final float elevation;
    public final Function0 onDismiss;
    public final EventSink eventSink;
    /**
     * Set from a ComposableLambda, matching the cast in invoke.
     */
    public final Function3 content;
    public final int changedBits;
    /**
     * Passed through updateChangedFlags with no bit added.
     */
    public final int changedBits2;
    /**
     * Handed to AnimatedTooltip as stored, without updateChangedFlags.
     */
    public final int flags;

    public SheetLambdaWide(final B2BCardsViewModel viewModel, final AnimationModifier animationModifier, final PopupOffset popupOffset, final Modifier modifier, final boolean expanded, final TooltipStyle style, final TooltipShape shape, final TooltipShape arrowShape, final float elevation, final Function0 onDismiss, final EventSink eventSink, final ComposableLambda content, final int changedBits, final int changedBits2, final int flags) {
        this.viewModel = viewModel;
        this.animationModifier = animationModifier;
        this.popupOffset = popupOffset;
        this.modifier = modifier;
        this.expanded = expanded;
        this.style = style;
        this.shape = shape;
        this.arrowShape = arrowShape;
        this.elevation = elevation;
        this.onDismiss = onDismiss;
        this.eventSink = eventSink;
        this.content = content;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // For example, changedBits 0x40 becomes 0x41, while changedBits2 and flags keep their
        // stored bits.
        TooltipKt.AnimatedTooltip(this.viewModel, (AnimationModifier)this.animationModifier, (PopupOffset)this.popupOffset, this.modifier, this.expanded, this.style, this.shape, this.arrowShape, this.elevation, this.onDismiss, this.eventSink, (ComposableLambda)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits2), this.flags);
        return Unit.INSTANCE;
    }
}
