/*
 * Carries a mutation status and an optional message for cookie consent.
 */
package app.consent.model

import app.model4.MutationResultStatus

class CookieConsentResult(
    val message: String?,
    val status: MutationResultStatus
)
