/*
 * Reports a list item count, widening the Int to a Long once at construction.
 */
package app.search.params

import my.EventParamKey
import my.LongEventParam

class TotalProductsMyListParam(count: Int) : LongEventParam(EventParamKey.TOTAL_PRODUCTS_MY_LIST) {
    private val totalProductsMyList = count.toLong()

    override val value: Long get() = totalProductsMyList
}
