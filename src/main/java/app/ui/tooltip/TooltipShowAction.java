package app.ui.tooltip;

import androidx.lifecycle.K_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback that installs the captured tooltip and shows it; the state passed in is ignored.
 */
public final class TooltipShowAction implements Function1 {
    public final TooltipBehaviour this$0;
    public final Tooltip $tooltip;
    public final K_2 $viewLifecycleOwner;
    public final boolean $animate;

    public TooltipShowAction(TooltipBehaviour behaviour, Tooltip tooltip, K_2 viewLifecycleOwner, boolean animate) {
        this.this$0 = behaviour;
        this.$tooltip = tooltip;
        this.$viewLifecycleOwner = viewLifecycleOwner;
        this.$animate = animate;
    }

    @Override
    public final Object invoke(Object obj) {
        TooltipState state = (TooltipState) obj;
        this.this$0.setTooltip(this.$tooltip);
        // Shown with a 100 ms argument and tied to the view lifecycle owner, so the show follows
        // that lifecycle.
        this.this$0.show(100L, this.$viewLifecycleOwner, this.$animate);
        return Unit.INSTANCE;
    }
}
