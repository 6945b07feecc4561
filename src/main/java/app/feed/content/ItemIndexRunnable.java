/*
 * Deferred call that passes a captured lane item and index to a Function2, item first, and then
 * returns Unit.
 */
package app.feed.content;

import ixnobex.ZalbeBexRichContentLaneViewData;
import ixnobex.ZalbeBexViewDataComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemIndexRunnable implements Function0 {
    public final Function2 action;
    public final ZalbeBexViewDataComponent item;
    public final int index;

    public ItemIndexRunnable(final Function2 action, final ZalbeBexRichContentLaneViewData item, final int index) {
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The order item, index must match what action expects. Swapping them would still compile,
        // since Function2 takes both as Object.
        this.action.invoke(this.item, this.index);
        return Unit.INSTANCE;
    }
}
