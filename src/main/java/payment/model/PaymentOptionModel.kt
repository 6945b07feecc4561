/*
 * Pairs a payment method with nullable lists of cards and options.
 */
package payment.model

data class PaymentOptionModel(
    val paymentMethod: PaymentMethod,
    val cards: List<ConnectedCardModel>?,
    val issuers: List<PaymentOption>?
)
