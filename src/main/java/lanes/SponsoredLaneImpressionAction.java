/*
 * No-argument action that reports a sponsored lane impression by passing its captured index and
 * view data to the delegate's onLaneImpression callback.
 */
package lanes;

import shop.ui.events.SponsoredFenvoTiaViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SponsoredLaneImpressionAction implements Function0 {
    public final SponsoredFenvoTiaDelegate delegate;
    public final int index;
    public final SponsoredFenvoTiaViewData item;

    public SponsoredLaneImpressionAction(SponsoredFenvoTiaDelegate delegate, int index, SponsoredFenvoTiaViewData item) {
        this.delegate = delegate;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // index and item are fixed at construction; only the callback is read now.
        delegate.onLaneImpression.invoke(index, item);
        return Unit.INSTANCE;
    }
}
