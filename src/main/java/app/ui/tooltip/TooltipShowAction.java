/*
 * Callback that, whatever state it receives, marks the captured tooltip as the queue's current
 * one. It then asks the queue to show the next tooltip with a fixed 100, the captured lifecycle
 * owner and the animate flag.
 */
package app.ui.tooltip;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TooltipShowAction implements Function1<TooltipState, Unit> {
    public final TooltipQueue this$0;
    public final TooltipController $tooltip;
    public final LifecycleOwner $viewLifecycleOwner;
    public final boolean $animate;

    public TooltipShowAction(TooltipQueue behaviour, TooltipController tooltip, LifecycleOwner viewLifecycleOwner, boolean animate) {
        this.this$0 = behaviour;
        this.$tooltip = tooltip;
        this.$viewLifecycleOwner = viewLifecycleOwner;
        this.$animate = animate;
    }

    @Override
    public final Unit invoke(TooltipState state) {
        this.this$0.setCurrentTooltip(this.$tooltip);
        this.this$0.showNextTooltip(100L, this.$viewLifecycleOwner, this.$animate);
        return Unit.INSTANCE;
    }
}
