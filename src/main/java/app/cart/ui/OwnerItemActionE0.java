/*
 * Runs a deferred pick-and-mix label click for a responsive product card. The carousel delegate's
 * callback is read when invoke runs and receives the stored position and card.
 */
package app.cart.ui;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerItemActionE0 implements Function0 {
    public final ProductCarouselDelegate owner;
    public final ResponsiveProductCardViewData value;
    public final ItemRelativePosition item;

    /**
     * The constructor takes the card first and the position second, while the callback gets them
     * in the opposite order.
     */
    public OwnerItemActionE0(ProductCarouselDelegate owner,
                             ResponsiveProductCardViewData value,
                             ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Function2 cb =
                owner.getOnPickAndMixLabelClicked();
        cb.invoke(item, value);
        return Unit.INSTANCE;
    }
}
