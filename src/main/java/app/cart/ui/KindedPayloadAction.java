/*
 * Runs one of three callbacks, chosen by kind, with a stored position and an untyped payload. Kind
 * 0 sends a responsive card to the carousel delegate's onPlusClicked. Kind 1 unwraps the lane
 * product card from a RalleDorItem.ProductCardItemViewData and hands it to owner as a callback.
 * Other kinds pass an AlvoVanOfferCardViewData straight to owner.
 */
package app.cart.ui;

import app.ralledor.RalleDorItem;

import app.model.basket.ResponsiveProductCardViewData;

import app.swipe.ItemRelativePosition;

import bonus.AlvoVanOfferCardViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class KindedPayloadAction implements Function0 {
    // selects the action to run
    public final int kind;
    public final Object owner;
    public final ItemRelativePosition pos;
    /**
     * The type payload must have depends on kind, and a mismatch fails with ClassCastException
     * inside invoke.
     */
    public final Object payload;

    public KindedPayloadAction(Object owner,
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
            case 0: {
                Function2 cb = ((ProductCarouselDelegate) owner).getOnPlusClicked();
                cb.invoke(pos,
                        (ResponsiveProductCardViewData) payload);
                return Unit.INSTANCE;
            }
            // Only the nested lane card reaches the callback, not the item wrapper.
            case 1: {
                Function2 cb = (Function2) owner;
                cb.invoke(pos,
                        ((RalleDorItem.ProductCardItemViewData) payload)
                                .getLaneProductCardViewData());
                return Unit.INSTANCE;
            }
            default: {
                ((Function2) owner)
                        .invoke(pos, (AlvoVanOfferCardViewData) payload);
                return Unit.INSTANCE;
            }
        }
    }
}
