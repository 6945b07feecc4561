package variant

import products.BonusProduct

/** The product page's lane of similar products (variants of the shown product). */
data class ProductVariantLaneItem(val products: List<BonusProduct>)
