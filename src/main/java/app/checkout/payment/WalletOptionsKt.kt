/*
 * Exposes the linked and total stamp booklet counts.
 */
package app.checkout.payment

val WalletOptions.stampBooklets: Int
  get() =
    paymentConfiguration.linkedPayments.stampBooklets

val WalletOptions.totalStampBooklets: Int
  get() =
    paymentConfiguration.linkedPayments.stampBooklets +
      when (val stamps = stamps) {
        is WalletStatus.Wallet -> stamps.booklets
        else -> 0
      }
