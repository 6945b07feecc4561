/*
 * Root of the checkout failure types, with one generic error case that WalletError extends.
 */
package app.checkout.payment

sealed interface CheckoutFailure {
  data object GenericError : CheckoutFailure
}
