/*
 * No-argument action that reports a lane impression by passing its captured index and view data to
 * the delegate's onLaneImpression callback.
 */
package lanes;

import shop.ui.events.RichContentLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RichContentLaneImpressionAction implements Function0 {
    public final RichContentLaneDelegate delegate;
    public final int index;
    public final RichContentLaneViewData item;

    public RichContentLaneImpressionAction(RichContentLaneDelegate delegate, int index, RichContentLaneViewData item) {
        this.delegate = delegate;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The callback is read from the delegate at call time.
        delegate.onLaneImpression.invoke(index, item);
        return Unit.INSTANCE;
    }
}
