/*
 * Converts each gift card in the query data into a Card, substituting fallbacks for missing
 * fields.
 */
package app.totals.mapping

import app.converters.DateTimeParser
import app.graphql3.GetPaymentGiftCardsQuery
import app.model4.PaymentTokenStatus
import app.loyalty.state.Card
import arrow.core.Either
import java.math.BigDecimal
import java.time.LocalDateTime

class CouponListMapper : (GetPaymentGiftCardsQuery.Data, List<*>) -> List<Card> {

    override fun invoke(paymentGiftData: GetPaymentGiftCardsQuery.Data, errors: List<*>): List<Card> {
        return paymentGiftData.paymentsGetGiftCards.map {
            // Missing balance amounts become 0.0, and a missing formatted text, currency or card
            // number becomes an empty string.
            val balance = BigDecimal(it.balance?.amount?.amount ?: 0.0)
            val balanceFormatted = it.balance?.amount?.formattedV2.orEmpty()
            val currency = it.balance?.currency?.rawValue.orEmpty()
            val cardNumber = it.cardNumber.orEmpty()
            // Matching by ordinal assumes the query's status enum orders its values like
            // PaymentTokenStatus; a null or unmatched ordinal gives UNKNOWN.
            val status = when (it.status?.ordinal) {
                PaymentTokenStatus.ACTIVE.ordinal -> Card.Status.ACTIVE
                PaymentTokenStatus.INACTIVE.ordinal -> Card.Status.INACTIVE
                PaymentTokenStatus.SUSPENDED.ordinal -> Card.Status.SUSPENDED
                PaymentTokenStatus.EXPIRED.ordinal -> Card.Status.EXPIRED
                PaymentTokenStatus.DELETED.ordinal -> Card.Status.DELETED
                else -> Card.Status.UNKNOWN
            }
            // Only an Either.Right parse result is used; a null, non-String or unparsable date
            // falls back to the current time.
            val createdDate = when (val result = (it.createdDate as? String)?.let(DateTimeParser::parseLocalDateTime)) {
                is Either.Right -> result.value
                else -> LocalDateTime.now()
            }

            Card(balance, balanceFormatted, currency, it.cardId, cardNumber, status, createdDate)
        }
    }
}
