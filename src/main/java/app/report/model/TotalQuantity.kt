/*
 * Long event parameter for the transaction's total quantity, widened from Int once at
 * construction.
 */
package app.report.model

import my.EventParamKey
import my.LongEventParam

class TotalQuantity(value: Int) : LongEventParam(EventParamKey.TRANSACTION_TOTAL_QUANTITY) {
    val totalQuantity = value.toLong()
    override val value: Long
        get() = totalQuantity
}
