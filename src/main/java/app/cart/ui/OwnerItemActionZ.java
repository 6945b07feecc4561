/*
 * Runs a deferred minus click for a large product card. The carousel delegate's onMinusClicked is
 * read when invoke runs and is called with the stored position and card.
 */
package app.cart.ui;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerItemActionZ implements Function0 {
    public final ProductCarouselDelegate owner;
    public final LargeProductCardViewData value;
    public final ItemRelativePosition item;

    /**
     * The card comes before the position here, the reverse of the order passed to the callback.
     */
    public OwnerItemActionZ(ProductCarouselDelegate owner,
                            LargeProductCardViewData value,
                            ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Function2 cb =
                owner.getOnMinusClicked();
        cb.invoke(item, value);
        return Unit.INSTANCE;
    }
}
