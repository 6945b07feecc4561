package nl.ah.appie.order.checkout.checkoutoffers;

import d3.j;
import d3.p.b.p;
import d3.p.c.l;
import d3.p.c.m;

import nl.ah.appie.composed.productcard.lane.LaneBinding;

/**
 * Sets the lane title to a fixed string; the item itself is not read.
 */
public final class TitleBinder extends m implements p<CheckoutOffersItem, LaneBinding, j> {
    public static final TitleBinder instance = new TitleBinder();

    public TitleBinder() {
        super(2);
    }

    @Override
    public j g(CheckoutOffersItem checkoutOffersItem, LaneBinding laneBinding) {
        l.e(checkoutOffersItem, "<anonymous parameter 0>");
        LaneBinding laneBinding2 = laneBinding;
        l.e(laneBinding2, "binding");
        laneBinding2.title.setText(com.eldevex.albertheijn.R.string.complete_order_checkout_offers);
        // Returns the unit value, since the binder's type requires a result.
        return j.a;
    }
}
