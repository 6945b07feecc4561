/*
 * Splits a cookie consent version into major and minor integer parts.
 */
package app.consent.model

data class CookieConsentVersion(
    val major: Int,
    val minor: Int
)
