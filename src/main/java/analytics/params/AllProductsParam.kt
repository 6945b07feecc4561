package analytics.params

import my.EventParamKey
import my.StringEventParam

/**
 * Reports the ids of all products of an event, as one string, under ALL_PRODUCTS.
 */
class AllProductsParam(private val allProducts: String) : StringEventParam(EventParamKey.ALL_PRODUCTS) {

    override val value: String get() = allProducts
}
