/*
 * Deferred call that hands a ProductPositionHandler an ItemRelativePosition built from the
 * captured index, together with the captured lane item.
 */
package app.feed.content;

import app.brand.ui.ProductPositionHandler;
import ixnobex.ZalbeBexRichContentLaneViewData;
import ixnobex.ZalbeBexViewDataComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.swipe.ItemRelativePosition;

public final class CoroutineBlockAction implements Function0 {
    public final Function2 block;
    public final int index;
    public final ZalbeBexViewDataComponent item;

    /**
     * The constructor accepts only these concrete types, while the fields keep the wider Function2
     * and component types.
     */
    public CoroutineBlockAction(final ProductPositionHandler block, final int index, final ZalbeBexRichContentLaneViewData item) {
        this.block = block;
        this.index = index;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // The second ItemRelativePosition argument is always null here. Each invoke builds a new
        // position.
        this.block.invoke(new ItemRelativePosition(this.index, null), this.item);
        return Unit.INSTANCE;
    }
}
