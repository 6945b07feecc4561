/*
 * Summarises one receipt for a list: id, time, totals and an optional store address.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class ReceiptListItem(
    val transactionId: String,
    val transactionMoment: LocalDateTime,
    val total: Amount,
    val totalDiscount: Money,
    val storeAddress: StoreAddress? = null,
)
