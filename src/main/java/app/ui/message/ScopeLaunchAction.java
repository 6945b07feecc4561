/*
 * Defers a call to a two-argument block. The constructor stores a tag, the product card data and
 * the block. Each invoke builds a new ItemRelativePosition from the tag and passes it with the
 * card data to the block, then returns Unit.
 */
package app.ui.message;

import app.model.basket.ProductCardViewData;
import app.model.basket.SmallProductCardViewData;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopeLaunchAction implements Function0 {
    public final /* synthetic */ Function2 block;
    public final /* synthetic */ ProductCardViewData payload;
    public final /* synthetic */ int tag;

    /**
     * The card is accepted as a SmallProductCardViewData but stored under the wider
     * ProductCardViewData type.
     */
    public /* synthetic */ ScopeLaunchAction(int i, SmallProductCardViewData smallProductCardViewData, Function2 function2) {
        this.block = function2;
        this.tag = i;
        this.payload = smallProductCardViewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The position is built anew on each invoke, with null as its second argument.
        ItemRelativePosition itemRelativePosition = new ItemRelativePosition(this.tag, null);
        this.block.invoke(itemRelativePosition, this.payload);
        return Unit.INSTANCE;
    }
}
