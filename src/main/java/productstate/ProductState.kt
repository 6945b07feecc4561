package productstate

import products.BonusProduct

/** The product a product page shows, as loaded. */
data class ProductState(val shoppable: BonusProduct)
