/*
 * Two-argument callback that changes a product's quantity on a view model chosen by kind: 0
 * decreases it on a ChooseAlternativeProductViewModel, and any other value increases it on a
 * TaxonomyProductListViewModel. Both paths first build a key from the position and product with
 * ProductTrackingIdProvider.productKey and pass it along with them.
 */
package app.productlist;

import app.belbetor.params.ChooseAlternativeProductViewModel;

import app.model.basket.ProductCardViewData;

import app.offers.mapper.ProductTrackingIdProvider;

import androidx.lifecycle.ViewModel;

import app.swipe.ItemRelativePosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.fenvotia.presentation.TaxonomyProductListViewModel;

public final class ProductActionLambda implements Function2 {
    public final int kind;

    /**
     * Typed as ViewModel and cast in invoke, so its class must fit the kind or a
     * ClassCastException is thrown.
     */
    public final ViewModel target;

    public ProductActionLambda(ViewModel target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object positionArg, Object productArg) {
        switch(kind) {
            case 0:
                ItemRelativePosition position = (ItemRelativePosition)positionArg;
                ProductCardViewData product = (ProductCardViewData)productArg;
                String key = ProductTrackingIdProvider.productKey(position, "position", product, "product");
                ((ChooseAlternativeProductViewModel)this.target).decreaseQuantity(position, product, key);
                return Unit.INSTANCE;

            default:
                ItemRelativePosition itemPosition = (ItemRelativePosition)positionArg;
                ProductCardViewData itemProduct = (ProductCardViewData)productArg;
                String itemKey = ProductTrackingIdProvider.productKey(itemPosition, "position", itemProduct, "product");
                ((TaxonomyProductListViewModel)this.target).increaseQuantity(itemPosition, itemProduct, itemKey);
                return Unit.INSTANCE;
        }

    }
}
