/*
 * Deferred call that passes a captured index and marketing header to a Function2, index first.
 */
package app.feed.content;

import ixnobex.ZalbeBexViewDataComponent;
import ixnobex.MarketingHeaderViewData;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexItemThunk implements Function0 {
    public final Function2 action;
    public final int index;
    public final ZalbeBexViewDataComponent item;

    public IndexItemThunk(final Function2 action, final int index, final MarketingHeaderViewData item) {
        this.action = action;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // index is boxed for the call, and any value that action returns is ignored.
        this.action.invoke(this.index, this.item);
        return Unit.INSTANCE;
    }
}
