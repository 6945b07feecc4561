/*
 * Sends a click for one product card to one of two delegates, and kind decides how raw0 and raw1
 * are read. For kind 0, raw0 must be a carousel delegate and raw1 an ItemRelativePosition. For
 * every other kind, raw0 must be a basket product-card delegate and raw1 a ComposeItemAccess. Both
 * callbacks are fetched through getters when invoke runs.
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

/**
 * Kind 0 sends a product click to the carousel delegate. Other kinds send plus to a basket
 * delegate, keyed by the item's current position.
 */
public final class KindedItemPositionAction implements Function0 {
    // selects the action to run
    public final int    kind;
    public final Object raw0;
    public final Object raw1;
    public final ProductCardViewData      payload;

    public KindedItemPositionAction(Object raw0,
                                    Object raw1,
                                    ProductCardViewData payload,
                                    int kind) {
        this.kind    = kind;
        this.raw0    = raw0;
        this.raw1    = raw1;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Function2 cb = ((ProductCarouselDelegate) raw0).getOnProductClicked();
                cb.invoke((ItemRelativePosition) raw1,
                        (LargeProductCardViewData) payload);
                return Unit.INSTANCE;
            }
            default: {
                Function2 cb = ((BasketProductCardAdapterDelegate) raw0).getOnPlusClicked();
                // Here the callback receives whatever getPosition returns, while kind 0 passes the
                // stored ItemRelativePosition object unchanged.
                cb.invoke(((ComposeItemAccess) raw1).getPosition(),
                        payload);
                return Unit.INSTANCE;
            }
        }
    }
}
