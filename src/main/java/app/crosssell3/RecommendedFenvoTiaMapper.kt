/*
 * Turns a recommended product list into one cross-sell lane. The lane takes the list's parent
 * product id, and each product goes through the injected large product card mapper in list order.
 */
package app.crosssell3

import analytics.params.toParams
import app.filter.model.AnalyticsExtraMetaData
import productcard.LargeProductCardViewDataMapper
import productcard.LargeProductCardViewDataMapperParams
import shop.viewdata.CrossSellLaneViewData

class RecommendedFenvoTiaMapper(
    val productCardViewDataMapper: LargeProductCardViewDataMapper
) : RecommendedFenvoTiaMapping {

    /**
     * Every card gets the list name "cross-sell-lane" and the same analytics metadata, built from
     * the whole list and its parent product id. An empty product list gives a lane with no
     * products.
     */
    fun mapToLanes(params: RecommendedFenvoTiaMapping.Params): CrossSellLaneViewData {
        val recommendedProductList = params.recommendedProductList
        return CrossSellLaneViewData(
            productId = recommendedProductList.parentProductId,
            products = recommendedProductList.products.map { productItem ->
                productCardViewDataMapper.map(
                    LargeProductCardViewDataMapperParams(
                        product = productItem,
                        listName = "cross-sell-lane",
                        analyticsExtraMetaData = AnalyticsExtraMetaData(
                            firebaseParams = recommendedProductList.toParams() + emptyList(),
                            parentProductId = recommendedProductList.parentProductId
                        )
                    )
                )
            }
        )
    }
}
