package nl.ah.appie.order.checkout.checkoutoffers;

import d3.p.b.l;
import d3.p.c.m;

import java.util.List;

import nl.ah.appie.product.BonusTypes;

/**
 * Maps an offers item to its product list, which becomes the lane's content.
 */
public final class LinesSelector extends m implements l<CheckoutOffersItem, List<BonusTypes>> {
    public static final LinesSelector instance = new LinesSelector();

    public LinesSelector() {
        super(1);
    }

    @Override
    public List<BonusTypes> f(CheckoutOffersItem checkoutOffersItem) {
        CheckoutOffersItem checkoutOffersItem2 = checkoutOffersItem;
        d3.p.c.l.e(checkoutOffersItem2, "item");
        // The list is returned as held, without copying.
        return checkoutOffersItem2.products;
    }
}
