/*
 * Forwards captured toolbar data, a threshold float, a State and a navigate callback to
 * ProductScreenKt.GarleTroBar each time it is invoked with a Composer. It reads the Integer
 * argument with intValue, though the value is still discarded.
 */
package app.productscreen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import app.buttons.GarleTroToolbarViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback for ProductScreenKt.GarleTroBar, holding the toolbar data, swipe
 * threshold, swipe offset state and navigate action.
 */
public final class SwipeStateContent implements Function2 {
    public final GarleTroToolbarViewData $config;
    public final int $$changed;
    public final Function0 $onNavigate;
    public final State $swipeOffset$delegate;
    public final float $threshold;

    /**
     * The State object itself is stored and forwarded, not its current value, so nothing in this
     * class reads the swipe offset.
     */
    public SwipeStateContent(GarleTroToolbarViewData garleTroToolbarViewData, float f, State state, Function0 function0, int i) {
        this.$config = garleTroToolbarViewData;
        this.$threshold = f;
        this.$swipeOffset$delegate = state;
        this.$onNavigate = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags 6 become 7 before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ProductScreenKt.GarleTroBar(this.$config, this.$threshold, this.$swipeOffset$delegate, this.$onNavigate, composer, changed);
        return Unit.INSTANCE;
    }
}
