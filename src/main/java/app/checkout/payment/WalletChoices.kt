/*
 * Records the chosen payment option, the gift card token and the stamp booklet count.
 */
package app.checkout.payment

import app.checkout8.CheckoutToken

data class WalletChoices(
  val paymentMethod: PaymentOption,
  val giftCard: CheckoutToken,
  val stampBooklets: Int,
)
