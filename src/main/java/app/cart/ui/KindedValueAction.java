/*
 * Runs a swipe-to-delete or offer callback, chosen by kind, with a stored position and an
 * AnalyticsAware value. Kind 0 reads the onSwipeToDelete field of a carousel delegate and passes
 * the value as a responsive card. Any other kind calls owner directly.
 */
package app.cart.ui;

import app.offers.view.OfferItemViewData;

import app.filter.model.AnalyticsAware;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedValueAction implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition pos;
    public final AnalyticsAware     value;

    public KindedValueAction(Object owner,
                             ItemRelativePosition pos,
                             AnalyticsAware value,
                             int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pos   = pos;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function2 cb1 = ((ProductCarouselDelegate) owner).onSwipeToDelete;
                cb1.invoke(pos, (ResponsiveProductCardViewData) value);
                return Unit.INSTANCE;
            // For these kinds, value must be an OfferItemViewData.ProductOfferItemViewData, and
            // the callback receives only its productOffer field, not the wrapper.
            default:
                Function2<ItemRelativePosition, ProductOfferCardViewData, Unit> cb2 =
                        (Function2<ItemRelativePosition, ProductOfferCardViewData, Unit>) owner;
                cb2.invoke(pos,
                        ((OfferItemViewData.ProductOfferItemViewData) value).productOffer);
                return Unit.INSTANCE;
        }
    }
}
