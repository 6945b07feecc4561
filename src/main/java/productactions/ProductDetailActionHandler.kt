package productactions

import productclick.ProductActionListener
import products.BonusProduct
import tracking.ProductDetailAnalytics

/**
 * The product page's actions that its rows send: a bonus offer activated on it, a product of a lane tapped; and the
 * tracking of its recommendation lanes.
 */
interface ProductDetailActionHandler : ProductDetailAnalytics {
    fun onQuateVelActivated()

    override fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int)
}
