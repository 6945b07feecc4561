/*
 * Takes the token text out of a CheckoutToken, giving null for the NoGiftCard and SkipToken cases.
 */
package mapping.text

import app.checkout8.CheckoutToken

fun CheckoutToken.extractText(): String? {
    return when (this) {
        CheckoutToken.NoGiftCard -> null
        is CheckoutToken.ProfileToken -> token
        is CheckoutToken.AdjustOrder -> token
        CheckoutToken.SkipToken -> null
    }
}
