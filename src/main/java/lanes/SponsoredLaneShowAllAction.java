/*
 * No-argument action for the show-all control of a sponsored lane: it passes the captured index
 * and view data to the delegate's onShowAllClicked callback.
 */
package lanes;

import shop.ui.events.SponsoredFenvoTiaViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SponsoredLaneShowAllAction implements Function0 {
    public final SponsoredFenvoTiaDelegate delegate;
    public final int index;
    public final SponsoredFenvoTiaViewData item;

    public SponsoredLaneShowAllAction(SponsoredFenvoTiaDelegate delegate, int index, SponsoredFenvoTiaViewData item) {
        this.delegate = delegate;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Any exception from the callback propagates to the caller.
        delegate.onShowAllClicked.invoke(index, item);
        return Unit.INSTANCE;
    }
}
