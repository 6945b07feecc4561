/*
 * Holds a web shop id, a size, optional basket items and optional request headers, with no
 * defaults for any of them.
 */
package app.recommendations2

import nl.ah.appie.model.recommendations.BasketItem

data class ProductRecommendationParams(
    val webShopId: Long,
    val size: Int,
    val items: List<BasketItem>?,
    val requestHeaders: Map<String, String>?
)
