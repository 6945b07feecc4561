/*
 * Keeps the arguments of a TooltipKt.showPopup call and repeats it with the Composer given to
 * invoke. The two B2BCardsViewModel values are stored apart and passed in constructor order. A
 * swap between them would still compile.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
    public final B2BCardsViewModel viewModel;
    public final TooltipStyle style;
    public final TooltipShape shape;
    public final B2BCardsViewModel otherViewModel;
    public final Modifier modifier;
    /**
     * Typed as Function3 but set from a ComposableLambda in the constructor, so the cast back in
     * invoke holds for every instance built here.
     */
    public final Function3 content;
    public final int changedBits;

    public PanelLambda(final B2BCardsViewModel viewModel, final TooltipStyle style, final TooltipShape shape, final B2BCardsViewModel otherViewModel, final Modifier modifier, final ComposableLambda content, final int changedBits) {
        this.viewModel = viewModel;
        this.style = style;
        this.shape = shape;
        this.otherViewModel = otherViewModel;
        this.modifier = modifier;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The single mask gets bit 0 set before updateChangedFlags, so 0x20 becomes 0x21.
        TooltipKt.showPopup(this.viewModel, this.style, this.shape, this.otherViewModel, this.modifier, (ComposableLambda)this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1));
        return Unit.INSTANCE;
    }
}
