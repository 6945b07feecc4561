/*
 * When invoked, forwards a basket product card's original product and its checkbox state to the
 * delegate's onChecked callback.
 */
package app.mylist.basket;

import app.model.basket.BasketProductCardViewData;
import app.model.basket.CheckBoxViewData;
import app.model.basket.ProductCardViewData;

import app.checkout7.Product2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate;

public final class BasketProductSelectLambda implements Function0 {
    public final BasketProductCardAdapterDelegate delegate;
    public final ProductCardViewData item;

    public BasketProductSelectLambda(BasketProductCardAdapterDelegate delegate, ProductCardViewData item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        Function2<Product2, Boolean, Unit> function2 = delegate.onChecked;
        // The cast requires item to be a BasketProductCardViewData; any other ProductCardViewData
        // subtype throws ClassCastException.
        BasketProductCardViewData basketProductCardViewData = (BasketProductCardViewData) item;
        Product2 product = basketProductCardViewData.getOriginalProduct();
        CheckBoxViewData checkBoxViewData = basketProductCardViewData.checkBoxViewData;
        // A card with no checkbox data is reported as unchecked (false) rather than failing.
        function2.invoke(product, checkBoxViewData != null ? checkBoxViewData.isChecked : false);
        return Unit.INSTANCE;
    }
}
