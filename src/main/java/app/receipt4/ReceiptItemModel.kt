/*
 * Summarises one transaction by total, discount, id and time; the store address may be null.
 */
package app.receipt4

import java.time.LocalDateTime

data class ReceiptItemModel(
    val total: MoneyModel,
    val totalDiscount: MoneyModel,
    val transactionId: String,
    val transactionMoment: LocalDateTime,
    val storeAddress: StoreAddressModel?,
)
