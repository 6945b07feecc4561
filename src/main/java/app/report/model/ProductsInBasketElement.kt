/*
 * Carries a basket product count as the products-in-basket parameter, widened from Int to Long.
 */
package app.report.model

import my.EventParamKey
import my.LongEventParam

class ProductsInBasketElement(countProducts: Int): LongEventParam(EventParamKey.PRODUCTS_IN_BASKET) {
    override val value: Long = countProducts.toLong()
}
