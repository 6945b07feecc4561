package app.basket

import nl.ah.appie.dto.belbetor.Basket

/**
 * The number of products in a self-scan basket: the quantities of its items added up; an item
 * without a quantity counts none. Written from its callers.
 */
fun Basket.productsCount(): Int = items.sumOf { it.quantity ?: 0 }
