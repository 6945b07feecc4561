/*
 * Groups the request type that carries a product id and basket items.
 */
package app.crosssell

import nl.ah.appie.model.recommendations.BasketItem

interface CrossSellRequests {
    data class Request(
        val productId: Long,
        val basketItems: List<BasketItem>,
    )
}
