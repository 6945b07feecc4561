/*
 * Maps the cookie consent update mutation's data to a CookieConsentResult by copying that update's
 * error message and status as they are.
 */
package app.store.mapping

import app.consent.model.CookieConsentResult
import app.graphql3.CookieConsentUpdateMutation

class ListItemMapper : (CookieConsentUpdateMutation.Data, List<*>) -> CookieConsentResult {
    override fun invoke(data: CookieConsentUpdateMutation.Data, p2: List<*>): CookieConsentResult {
        return CookieConsentResult(
            message = data.communicationConsentCookieConsentUpdate.errorMessage,
            status = data.communicationConsentCookieConsentUpdate.status
        )
    }
}
