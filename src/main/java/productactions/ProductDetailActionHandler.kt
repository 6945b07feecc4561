package productactions

import productclick.ProductActionListener
import products.BonusProduct

/** The product page's actions that its rows send: a bonus offer activated on it, a product of a lane tapped. */
interface ProductDetailActionHandler {
    fun onQuateVelActivated()

    fun onProductClicked(bonusProduct: BonusProduct, openVariantSelection: ProductActionListener, position: Int)
}
