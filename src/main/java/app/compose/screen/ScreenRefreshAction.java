/*
 * Zero-argument action that calls refreshOnScroll on the captured DorviRelTransactionsViewModel
 * each time it is invoked, and returns Unit.
 */
package app.compose.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenRefreshAction implements Function0 {
    public final DorviRelTransactionsViewModel screen;

    public ScreenRefreshAction(DorviRelTransactionsViewModel dorviRelTransactionsViewModel) {
        this.screen = dorviRelTransactionsViewModel;
    }

    @Override
    public final Object invoke() {
        screen.refreshOnScroll();
        return Unit.INSTANCE;
    }
}
