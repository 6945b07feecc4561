/*
 * No-argument callback whose kind picks one of four actions on an untyped target. It can send the
 * transactions-overview event to the view model, return the first list element's result, compute a
 * per-stamp delay for the animated stamps state, or pass a fixed FAQ section to a callback.
 */
package app.callbacks2;

import java.util.List;

import checkout.orderoverview.faq.FaqSection;
import app.stamps4.StampsState;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchAction0 implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchAction0(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DorviRelOverviewViewModel) this.target).onEvent(StampsEvent.ShowTransactionsOverview.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Throws IndexOutOfBoundsException on an empty list.
                return ((ci.p_2) ((List) this.target).get(0)).a();
            case 2:
                StampsState.Animated animated = (StampsState.Animated) this.target;
                // Splits 3000 across the newly added stamps. With 10 total over 4 old, the
                // difference is 6 and the result 500; adding 2000 stamps gives 1, which is raised
                // to the floor of 3; no increase returns 0.
                int i = animated.stampsTotal - animated.oldStampsTotal;
                if (i <= 0) {
                    return 0L;
                }
                long j = 3000 / i;
                return j <= 3 ? 3L : j;
            default:
                ((Function1) this.target).invoke(FaqSection.DISABLED_PAD);
                return Unit.INSTANCE;
        }
    }
}
