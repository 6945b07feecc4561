/*
 * Reports a product card to a callback chosen by kind. Kind 0 sends an impression through the
 * carousel delegate's onImpression and passes the large card held inside a responsive card. Any
 * other kind calls owner directly as a callback with the stored large card.
 */
package app.cart.ui;

import app.model.basket.LargeProductCardViewData;
import app.model.basket.LargeProductCard;
import app.model.basket.ResponsiveProductCardViewData;
import app.model.basket.ProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedItemAction implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition item;
    public final ProductCardViewData value;

    public KindedItemAction(Object owner,
                            ItemRelativePosition pos,
                            ProductCardViewData value,
                            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = pos;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // The callback receives the nested large card, not the responsive wrapper, so value
            // must be a ResponsiveProductCardViewData for this kind.
            case 0: {
                Function2<ItemRelativePosition, LargeProductCard, Unit> cb =
                        ((ProductCarouselDelegate) owner).getOnImpression();
                cb.invoke(item,
                        ((ResponsiveProductCardViewData) value).getLargeProductCardViewData());
                return Unit.INSTANCE;
            }
            // For every kind except 0, owner must itself be a Function2 and value a
            // LargeProductCardViewData.
            default: {
                Function2<ItemRelativePosition, LargeProductCardViewData, Unit> cb =
                        (Function2<ItemRelativePosition, LargeProductCardViewData, Unit>) owner;
                cb.invoke(item, (LargeProductCardViewData) value);
                return Unit.INSTANCE;
            }
        }
    }
}
