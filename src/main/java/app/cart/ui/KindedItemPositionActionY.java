/*
 * Sends a plus or minus click for one product card, chosen by kind. Kind 0 calls the carousel
 * delegate's onPlusClicked field with a stored ItemRelativePosition and large card. Any other kind
 * calls the basket delegate's onMinusClicked with the item's position read from a
 * ComposeItemAccess and boxed as an Integer.
 */
package app.cart.ui;

import app.model.basket.LargeProductCardViewData;
import app.model.basket.ProductCardViewData;

import app.swipe.ItemRelativePosition;

import app.compose.recycler.ComposeItemAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate;

public final class KindedItemPositionActionY implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final Object item;
    public final ProductCardViewData value;

    public KindedItemPositionActionY(Object owner,
                                     Object item,
                                     ProductCardViewData value,
                                     int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function2 cb = ((ProductCarouselDelegate) owner).onPlusClicked;
                cb.invoke((ItemRelativePosition) item, (LargeProductCardViewData) value);
                return Unit.INSTANCE;
            }
            // getPosition is called when the action runs, not when it is built, and the result is
            // boxed with Integer.valueOf before it reaches the callback.
            default: {
                ((Function2) ((BasketProductCardAdapterDelegate) owner).onMinusClicked)
                        .invoke(Integer.valueOf(((ComposeItemAccess) item).getPosition()), value);
                return Unit.INSTANCE;
            }
        }
    }
}
