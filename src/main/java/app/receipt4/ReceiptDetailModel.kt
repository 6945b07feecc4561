/*
 * Bundles the ordered receipt rows to draw with the store id and transaction time.
 */
package app.receipt4

import java.time.LocalDateTime

data class ReceiptDetailModel(
    val receiptUiItems: List<ReceiptRow>,
    val storeId: Int,
    val transactionMoment: LocalDateTime,
)
