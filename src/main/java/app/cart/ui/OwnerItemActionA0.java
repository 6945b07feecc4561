/*
 * Runs a deferred choose-alternative click for a large product card. The carousel delegate's
 * callback is read when invoke runs and receives the stored position, then the card.
 */
package app.cart.ui;

import app.model.basket.LargeProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerItemActionA0 implements Function0 {
    public final ProductCarouselDelegate owner;
    public final LargeProductCardViewData value;
    public final ItemRelativePosition item;

    /**
     * The card comes before the position in the constructor, the reverse of the callback's order.
     */
    public OwnerItemActionA0(ProductCarouselDelegate owner,
                             LargeProductCardViewData value,
                             ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Function2 cb =
                owner.getOnChooseAlternativeClicked();
        cb.invoke(item, value);
        return Unit.INSTANCE;
    }
}
