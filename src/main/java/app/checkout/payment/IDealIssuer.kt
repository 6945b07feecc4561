/*
 * Either no IDeal issuer (None) or an issuer chosen by its integer ID.
 */
package app.checkout.payment

sealed interface IDealIssuer {
  data object None : IDealIssuer

  data class Id(val issuerId: Int) : IDealIssuer
}
