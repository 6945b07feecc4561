/*
 * Records a device's cookie consent levels, event timestamp and consent version.
 */
package app.consent.model

data class CookieConsentData(
    val deviceId: String,
    val eventTimestamp: String,
    val levels: List<ConsentType>,
    val version: CookieConsentVersion
)
