/*
 * Stores a tag, a small product card and a two-argument block. invoke builds an
 * ItemRelativePosition from the tag, hands it with the card to the block and returns Unit. It does
 * the same work as ScopeLaunchAction, under separate fields.
 */
package app.ui.message;

import app.model.basket.ProductCardViewData;
import app.model.basket.SmallProductCardViewData;
import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopeLaunchAction2 implements Function0 {
    public final /* synthetic */ Function2 $block;
    public final /* synthetic */ ProductCardViewData $payload;
    public final /* synthetic */ int $tag;

    /**
     * The order is tag, card, block, but the fields are assigned block first. That order has no
     * effect because the fields are independent.
     */
    public /* synthetic */ ScopeLaunchAction2(int i, SmallProductCardViewData smallProductCardViewData, Function2 function2) {
        this.$block = function2;
        this.$tag = i;
        this.$payload = smallProductCardViewData;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A fresh position object comes from the stored tag on each call, with null as its second
        // argument.
        ItemRelativePosition itemRelativePosition = new ItemRelativePosition(this.$tag, null);
        this.$block.invoke(itemRelativePosition, this.$payload);
        return Unit.INSTANCE;
    }
}
