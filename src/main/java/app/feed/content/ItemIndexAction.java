/*
 * Deferred call that passes a captured brand header and index to a FunctionAdapter, item first.
 */
package app.feed.content;

import app.filterable.FunctionAdapter;
import ixnobex.BrandHeaderViewData;
import ixnobex.ZalbeBexViewDataComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemIndexAction implements Function0 {
    public final Function2 action;
    public final int index;
    public final ZalbeBexViewDataComponent item;

    public ItemIndexAction(final int index, final BrandHeaderViewData item, final FunctionAdapter action) {
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The item comes before the index here, the reverse of IndexActionThunk, even though the
        // constructor takes index first.
        this.action.invoke(this.item, this.index);
        return Unit.INSTANCE;
    }
}
