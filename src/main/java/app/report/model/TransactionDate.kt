/*
 * String event parameter holding an ISO-formatted date taken from the local clock when the object
 * is created, not when value is read.
 */
package app.report.model

import my.EventParamKey
import my.StringEventParam
import app.dates.DateFormatters
import java.time.LocalDateTime

class TransactionDate :
    StringEventParam(EventParamKey.TRANSACTION_DATE) {

    val date: String = DateFormatters.isoDateFormatter.format(LocalDateTime.now())

    override val value: String
        get() = date

}
