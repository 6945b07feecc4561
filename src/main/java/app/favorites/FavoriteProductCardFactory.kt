/*
 * Turns a favorite product and its model into a product card. map casts the generic params to
 * Params and builds card view data through the injected mapper. It then wraps that view data with
 * the original model, so the favorite stays attached to the card.
 */
package app.favorites

import app.checkout7.Product2
import app.favorites4.FavoriteProductModel
import app.filter.model.AnalyticsExtraMetaData
import app.model.basket.ProductCardViewData
import productcard.ProductCardMapper
import productcard.ProductCardMapperParams
import productcard.ProductViewDataMapper
import sharedlist.viewdata.FavoriteProductViewData

class FavoriteProductCardFactory(
    val basketProductCardViewDataMapper: ProductViewDataMapper
) : ProductCardMapper<ProductCardMapperParams, ProductCardViewData> {

    /**
     * listName defaults to "/favorieten/lijst/" and is the second argument passed to
     * createViewData.
     */
    data class Params(
        val model: FavoriteProductModel,
        val product: Product2,
        val listName: String = "/favorieten/lijst/",
        val analyticsExtraMetaData: AnalyticsExtraMetaData? = null
    ) : ProductCardMapperParams

    override fun map(params: ProductCardMapperParams): ProductCardViewData {
        // Params of any other type make this cast throw ClassCastException, so callers must pass a
        // Params instance.
        val typedParams = params as Params
        // The third argument is always false here; model is kept alongside as originalModel.
        val cardViewData = basketProductCardViewDataMapper.createViewData(
            typedParams.product, typedParams.listName, false
        )
        return FavoriteProductViewData(
            viewData = cardViewData,
            originalModel = typedParams.model
        )
    }
}
