/*
 * Runs a minus or lane-card callback chosen by kind. Kind 0 casts the payload to a responsive card
 * and sends it to the carousel delegate's onMinusClicked. Any other kind treats owner as the
 * callback and passes it the lane card unwrapped from a RalleDorItem.ProductCardItemViewData.
 */
package app.cart.ui;

import app.ralledor.RalleDorItem;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedPayloadActionO implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition pos;
    public final Object payload;

    public KindedPayloadActionO(Object owner,
                                ItemRelativePosition pos,
                                Object payload,
                                int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pos = pos;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Function2 cb1 =
                        ((ProductCarouselDelegate) owner).getOnMinusClicked();
                cb1.invoke(pos,
                        (ResponsiveProductCardViewData) payload);
                return Unit.INSTANCE;
            // The callback receives only the nested lane card, so payload must be the item wrapper
            // for every kind except 0.
            default:
                Function2 cb2 = (Function2) owner;
                cb2.invoke(pos,
                        ((RalleDorItem.ProductCardItemViewData) payload).getLaneProductCardViewData());
                return Unit.INSTANCE;
        }
    }
}
