package app.checkout.payment

import payment.model.PaymentOptionModel

/**
 * Payment options and defaults that checkout uses to pick a payment method.
 */
data class PaymentConfiguration(
    val payAtDeliveryType: PaymentMethodType,
    val payments: List<PaymentOptionModel>,
    val linkedPayments: LinkedPayments,
    val defaultIDealIssuer: IDealIssuer,
    // how the payment is asked for (the payment method sheet reads it)
    val details: PaymentDetails = PaymentDetails(),
)
