package tracking

import productclick.ProductActionListener
import products.BonusProduct
import recommendation.RecommendedProductAnalyticsData

/** The product page's tracking of its recommendation lanes: a recommended product shown, a lane's product tapped. */
interface ProductDetailAnalytics {

    /** [product] was shown at [position] of the recommendation lane [data] describes. */
    fun trackRecommendedProduct(product: BonusProduct, data: RecommendedProductAnalyticsData, position: Int)

    /** [bonusProduct] at [position] of a lane was tapped; [openVariantSelection] is the card action it came from. */
    fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int)
}
