package nl.ah.appie.feature.pdp.view.adapter

import nl.ah.appie.composed.productcard.ProductCardListener
import productclick.ProductActionListener
import products.BonusProduct

/** A tap on a cross-sell card: the product page opens the product (and tracks the tap with this as its source). */
class CrossSellProductCallback(private val delegate: CrossSellLaneAdapterDelegate) : ProductCardListener, ProductActionListener {

    override fun onProductCardClicked(product: BonusProduct, position: Int) {
        delegate.analytics.onProductClicked(product, this, position)
    }
}
