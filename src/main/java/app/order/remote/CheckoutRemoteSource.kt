package app.order.remote

import app.consent.model.CookieConsentVersion

/**
 * The untyped result leaves interpreting the response to each caller.
 */
interface CheckoutRemoteSource {
    suspend fun submitCheckout(orderId: String, checkoutToken: String, data: ArrayList<*>, submitAction: CookieConsentVersion): Any?
}
