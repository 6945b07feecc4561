/*
 * Maps a chosen PaymentOption to its PaymentMethod.
 */
package app.checkout.payment

import payment.model.PaymentMethod

fun WalletChoices.paymentType(): PaymentMethod {
  // IDeal and ConnectedCard map explicitly, and any other option falls back to PAY_AT_DELIVERY.
  return when (paymentMethod) {
    is PaymentOption.IDeal -> PaymentMethod.IDEAL
    is PaymentOption.ConnectedCard -> PaymentMethod.DCT
    else -> PaymentMethod.PAY_AT_DELIVERY
  }
}
