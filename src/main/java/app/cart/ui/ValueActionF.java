/*
 * Runs a deferred pick-and-mix label click for a small product card. The adapter's callback is
 * read when invoke runs and is given the stored position and card.
 */
package app.cart.ui;

import app.model.basket.SmallProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueActionF implements Function0<Unit> {
    public final CartItemsAdapter owner;
    public final ItemRelativePosition item;
    public final SmallProductCardViewData value;

    /**
     * The card comes before the position in the constructor, the reverse of the callback's order.
     */
    public ValueActionF(CartItemsAdapter owner,
                        SmallProductCardViewData value,
                        ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        owner.getOnPickAndMixLabelClicked().invoke(item, value);
        return Unit.INSTANCE;
    }
}
