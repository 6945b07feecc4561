/*
 * Holds the basket items to ignore, plus a limit and offset that default to 7 and 0.
 */
package app.recommendations2

import nl.ah.appie.model.recommendations.BasketItem

data class DontForgetProductsParams(
    val ignoreProducts: List<BasketItem>,
    val limit: Int = 7,
    val offset: Int = 0
)
