/*
 * Event parameter sending the numeric transaction id as its decimal string, converted once at
 * construction.
 */
package app.report.model

import my.EventParamKey
import my.StringEventParam

class TransactionId(value: Long) : StringEventParam(EventParamKey.TRANSACTION_ID) {
    val transactionId = value.toString()
    override val value: String
        get() = transactionId
}
