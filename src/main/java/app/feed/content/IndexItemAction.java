/*
 * Deferred call that passes a captured index and rich-content lane item to a Function2, index
 * first, and returns Unit.
 */
package app.feed.content;

import ixnobex.ZalbeBexRichContentLaneViewData;
import ixnobex.ZalbeBexViewDataComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexItemAction implements Function0 {
    public final Function2 action;
    public final int index;
    public final ZalbeBexViewDataComponent item;

    public IndexItemAction(final Function2 action, final int index, final ZalbeBexRichContentLaneViewData item) {
        this.action = action;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Same argument order as IndexActionThunk, whereas ItemIndexRunnable and ItemIndexAction
        // pass the item first.
        this.action.invoke(this.index, this.item);
        return Unit.INSTANCE;
    }
}
