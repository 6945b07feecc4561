package app.checkout.payment

import java.math.BigDecimal

/**
 * One payment line of a receipt: an iDEAL prepayment, an amount already paid, or stamp booklets
 * cashed in. Money fields use BigDecimal, like the rest of the receipt.
 */
sealed class PaymentEvent {

    data class Ideal(
        val amount: BigDecimal,
        val date: String
    ) : PaymentEvent()

    data class PaidAmount(val amount: BigDecimal) : PaymentEvent()

    data class StampBooklets(
        val stampBooklets: Int,
        val price: BigDecimal
    ) : PaymentEvent()
}
