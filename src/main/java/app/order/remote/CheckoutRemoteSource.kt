package app.order.remote

import app.consent.model.ConsentType
import app.consent.model.CookieConsentResult
import app.consent.model.CookieConsentVersion
import app.util.result.ApiError
import result.Result2

/**
 * The cookie consent update: the mutation's status and message, or the call's error.
 */
interface CheckoutRemoteSource {
    suspend fun submitCheckout(orderId: String, checkoutToken: String, data: ArrayList<ConsentType>, submitAction: CookieConsentVersion): Result2<ApiError, CookieConsentResult>
}
