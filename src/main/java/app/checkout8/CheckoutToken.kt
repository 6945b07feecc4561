/*
 * Closed set of checkout outcomes; ProfileToken and AdjustOrder carry a token string, the other
 * two carry nothing.
 */
package app.checkout8

sealed interface CheckoutToken {
    data class ProfileToken(val token: String) : CheckoutToken

    data object NoGiftCard : CheckoutToken

    data object SkipToken : CheckoutToken

    data class AdjustOrder(val token: String) : CheckoutToken
}
