/*
 * Long event parameter for the transaction's product count, widened from Int once at construction.
 */
package app.report.model

import my.EventParamKey
import my.LongEventParam

class TotalProducts(value: Int) : LongEventParam(EventParamKey.TRANSACTION_TOTAL_PRODUCTS) {
    val totalProducts = value.toLong()
    override val value: Long
        get() = totalProducts
}
