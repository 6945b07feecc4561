/*
 * No-argument action that reports a click on a rich content lane by passing its captured index and
 * view data to the delegate's onClick callback, then returns Unit.
 */
package lanes;

import shop.ui.events.RichContentLaneViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RichContentLaneClickAction implements Function0 {
    public final RichContentLaneDelegate delegate;
    public final int index;
    public final RichContentLaneViewData item;

    public RichContentLaneClickAction(RichContentLaneDelegate delegate, int index, RichContentLaneViewData item) {
        this.delegate = delegate;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        delegate.onClick.invoke(index, item);
        return Unit.INSTANCE;
    }
}
