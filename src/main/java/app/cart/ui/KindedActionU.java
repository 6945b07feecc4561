/*
 * Runs one of three item callbacks, chosen by kind, with a stored position and product card. Kind
 * 0 reads the onChooseAlternativeClicked field of a carousel delegate. Kind 1 reads the
 * onPlusClicked field of an ATP product-card delegate. Any other kind treats owner itself as the
 * callback. The runtime types of owner and value must match the kind, because each branch casts
 * both.
 */
package app.cart.ui;

import app.model.basket.ProductCardViewData;
import app.model.basket.ResponsiveProductCardViewData;

import app.model.basket.BasketProductCardViewData;

import app.swipe.ItemRelativePosition;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.order.checkout.presentation.atp.AtpProductCardAdapterDelegate;

public final class KindedActionU implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition pos;
    public final ProductCardViewData     value;

    public KindedActionU(Object owner,
                         ItemRelativePosition pos,
                         ProductCardViewData value,
                         int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pos   = pos;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Value must be a ResponsiveProductCardViewData for this kind.
                Function2 cb =
                        ((ProductCarouselDelegate) owner).onChooseAlternativeClicked;
                cb.invoke(pos,
                        (ResponsiveProductCardViewData) value);
                return Unit.INSTANCE;
            }
            case 1: {
                Function2 cb =
                        ((AtpProductCardAdapterDelegate) owner).onPlusClicked;
                cb.invoke(pos,
                        (BasketProductCardViewData) value);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 comes here, so owner must be a Function2 and value a
            // ProductOfferCardViewData, or the casts throw ClassCastException.
            default: {
                ((Function2) owner)
                        .invoke(pos, (ProductOfferCardViewData) value);
                return Unit.INSTANCE;
            }
        }
    }
}
