/*
 * Sets the heading of a checkout-offers lane. invoke ignores the item and writes the fixed
 * complete_order_checkout_offers string resource into the binding's title, so every lane bound
 * this way shows the same text; a null binding throws.
 */
package nl.ah.appie.order.checkout.checkoutoffers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.ah.appie.composed.productcard.lane.LaneBinding;

public final class TitleBinder extends Lambda implements Function2<CheckoutOffersItem, LaneBinding, Unit> {
    public static final TitleBinder instance = new TitleBinder();

    public TitleBinder() {
        super(2);
    }

    @Override
    public Unit invoke(CheckoutOffersItem checkoutOffersItem, LaneBinding laneBinding) {
        Intrinsics.checkNotNullParameter(checkoutOffersItem, "<anonymous parameter 0>");
        LaneBinding laneBinding2 = laneBinding;
        Intrinsics.checkNotNullParameter(laneBinding2, "binding");
        laneBinding2.title.setText(com.eldevex.albertheijn.R.string.complete_order_checkout_offers);
        return Unit.INSTANCE;
    }
}
