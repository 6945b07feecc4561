/*
 * Pairs a payment configuration with the stamps wallet status.
 */
package app.checkout.payment

data class WalletOptions(
  val paymentConfiguration: PaymentConfiguration,
  val stamps: WalletStatus,
)
