/*
 * Deferred call that passes a captured index and brand header to a Function2, index first.
 */
package app.feed.content;

import ixnobex.BrandHeaderViewData;
import ixnobex.ZalbeBexViewDataComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IndexActionThunk implements Function0 {
    public final Function2 action;
    public final int index;
    public final ZalbeBexViewDataComponent item;

    /**
     * The constructor takes index, item, action, which differs from the field order.
     */
    public IndexActionThunk(final int index, final BrandHeaderViewData item, final Function2 action) {
        this.action = action;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The int is boxed to Integer for the generic call, and the action's result is discarded.
        this.action.invoke(this.index, this.item);
        return Unit.INSTANCE;
    }
}
