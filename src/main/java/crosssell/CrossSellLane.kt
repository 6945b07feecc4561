package crosssell

import products.BonusProduct

/** The product page's lane of products bought together with the product: the recommendation's [id], [type] and [source], and its [products]. */
data class CrossSellLane(
    val id: String,
    val type: String,
    val source: String,
    val products: List<BonusProduct>,
)
