/*
 * Runs a choose-alternative or offer callback, chosen by kind, with a stored position and card.
 * Kind 0 fetches onChooseAlternativeClicked from the carousel delegate and passes the value as a
 * responsive card. Any other kind calls owner as the callback with the value cast to
 * ProductOfferCardViewData.
 */
package app.cart.ui;

import app.model.basket.ProductCardViewData;
import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import bonus.ProductOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedValueActionS implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition item;
    public final ProductCardViewData value;

    public KindedValueActionS(Object owner, ItemRelativePosition item, ProductCardViewData value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function2 function2 = ((ProductCarouselDelegate) this.owner).getOnChooseAlternativeClicked();
                function2.invoke(this.item, (ResponsiveProductCardViewData) this.value);

                return Unit.INSTANCE;
            // Every kind except 0 needs owner to be a Function2 and value an offer card, or the
            // casts throw.
            default:
                Function2 function21 = (Function2) this.owner;
                function21.invoke(this.item, (ProductOfferCardViewData) this.value);

                return Unit.INSTANCE;
        }
    }
}
