package bundle

import products.BonusProduct

/** The product page's lane of the products a bundle is made of. */
data class VirtualBundleItem(val products: List<BonusProduct>)
