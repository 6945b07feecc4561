/*
 * Reports an impression of a responsive product card through the carousel delegate's onImpression,
 * which is read when invoke runs.
 */
package app.cart.ui;

import app.model.basket.LargeProductCard;
import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerStateAction implements Function0 {
    public final ProductCarouselDelegate owner;
    public final ResponsiveProductCardViewData state;
    public final ItemRelativePosition item;

    public OwnerStateAction(ProductCarouselDelegate owner,
                            ResponsiveProductCardViewData state,
                            ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Function2<ItemRelativePosition, LargeProductCard, Unit> cb = owner.getOnImpression();
        // The callback receives the small card nested in the responsive state, whereas kind 0 of
        // KindedItemAction passes the large card from the same type.
        cb.invoke(item,
                state.getSmallProductCardViewData());
        return Unit.INSTANCE;
    }
}
