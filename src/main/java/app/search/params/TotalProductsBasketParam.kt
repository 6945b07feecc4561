/*
 * Reports the basket product count as a long; buildSearchParams fills it from the order's product
 * line count.
 */
package app.search.params

import my.EventParamKey
import my.LongEventParam

class TotalProductsBasketParam(private val totalProductsBasket: Long) :
    LongEventParam(EventParamKey.TOTAL_PRODUCTS_BASKET) {

    override val value: Long get() = totalProductsBasket
}
