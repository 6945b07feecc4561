/*
 * Pairs a receipt's display items with its store id and transaction time.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

import java.time.LocalDateTime

@Keep
data class ReceiptDetail(
    val receiptUiItems: List<ReceiptUiItem>,
    val storeId: Int,
    val transactionMoment: LocalDateTime,
)
