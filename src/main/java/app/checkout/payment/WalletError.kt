/*
 * Wallet-specific checkout failures: either a generic error or a failure with an optional message.
 */
package app.checkout.payment

sealed interface WalletError : CheckoutFailure {
  data object GenericError : WalletError

  data class Failed(val message: String?) : WalletError
}
