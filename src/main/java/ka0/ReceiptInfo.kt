package ka0

import java.math.BigDecimal

/** What the receipt step shows of a placed order. */
data class ReceiptInfo(
    val orderId: Long,
    val orderNumber: String,
    val total: BigDecimal,
)
