/*
 * Maps a payment method to the lowercase label that receipts use as inner text.
 */
package app.checkout.analytics

import app.analytics.event.ComponentInteraction
import app.checkout.payment.PaymentMethodType
import payment.model.PaymentMethod

fun ComponentInteraction.paymentLabel(
    paymentMethod: PaymentMethod,
    type: PaymentMethodType,
): String = when (paymentMethod) {
    PaymentMethod.BANCONTACT -> "bancontact"
    PaymentMethod.IDEAL -> "ideal"
    PaymentMethod.DCT -> "dct"
    PaymentMethod.GIFT_CARD -> "gift card"
    else -> when (type) {
        PaymentMethodType.PIN -> "pay at delivery"
        PaymentMethodType.DIRECT_DEBIT -> "direct debit"
        PaymentMethodType.INVOICE -> "invoice"
    }
}
