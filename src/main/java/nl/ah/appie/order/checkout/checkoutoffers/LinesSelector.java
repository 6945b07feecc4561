/*
 * Gives the lane delegate the products to show: invoke returns the item's own products list, not a
 * copy, and a null item throws instead of yielding an empty list.
 */
package nl.ah.appie.order.checkout.checkoutoffers;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import nl.ah.appie.product.BonusTypes;

public final class LinesSelector extends Lambda implements Function1<CheckoutOffersItem, List<BonusTypes>> {
    public static final LinesSelector instance = new LinesSelector();

    public LinesSelector() {
        super(1);
    }

    @Override
    public List<BonusTypes> invoke(CheckoutOffersItem checkoutOffersItem) {
        CheckoutOffersItem checkoutOffersItem2 = checkoutOffersItem;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkoutOffersItem2, "item");
        return checkoutOffersItem2.products;
    }
}
