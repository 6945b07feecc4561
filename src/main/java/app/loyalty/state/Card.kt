package app.loyalty.state

import java.math.BigDecimal
import java.time.LocalDateTime

/**
 * A gift card of the member's wallet, as the gift-card query's mapper builds it.
 */
data class Card(
    val balance: BigDecimal,
    val balanceFormatted: String,
    val currency: String,
    val id: String,
    val cardNumber: String,
    val status: Status,
    val createdDate: LocalDateTime,
) {
    enum class Status { ACTIVE, INACTIVE, SUSPENDED, EXPIRED, DELETED, UNKNOWN }
}
