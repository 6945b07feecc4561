/*
 * Runs a deferred plus click for a responsive product card. The carousel delegate's onPlusClicked
 * is read when invoke runs and is called with the stored position and card.
 */
package app.cart.ui;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OwnerValueActionT implements Function0 {
    public final ProductCarouselDelegate owner;
    public final ResponsiveProductCardViewData value;
    public final ItemRelativePosition item;

    /**
     * The card comes before the position here, the reverse of the callback's argument order.
     */
    public OwnerValueActionT(ProductCarouselDelegate owner,
                             ResponsiveProductCardViewData value,
                             ItemRelativePosition item) {
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public Object invoke() {
        Function2 cb = owner.getOnPlusClicked();
        cb.invoke(item, value);
        return Unit.INSTANCE;
    }
}
