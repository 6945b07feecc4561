package app.orders.zalvelia

import java.math.BigDecimal

/**
 * A view model for payment amounts.
 *
 * @param title The text for the list item that describes the payment.
 * @param method The used payment method.
 * @param amount The amount of the payment.
 */
data class PaymentAmountModel(
    val title: String,
    val method: PaymentMethod,
    val amount: BigDecimal,
)
