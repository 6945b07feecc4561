/*
 * Runs a deferred choose-alternative click for one large product card. The adapter's callback is
 * read through its getter when invoke runs and is given the stored position and card.
 */
package app.cart.ui;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemActionD implements Function0 {
    public final CartItemsAdapter owner;
    public final ItemRelativePosition item;
    public final LargeProductCardViewData value;

    /**
     * The argument order is owner, card, position, but the fields are passed to the callback as
     * position, card.
     */
    public ItemActionD(CartItemsAdapter owner,
                       LargeProductCardViewData value,
                       ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        owner.getOnChooseAlternativeClicked().invoke(item, value);
        return Unit.INSTANCE;
    }
}
