/*
 * Carries a batch of analytics events with the app, device, consent, language and member details
 * they share. Each event is a free-form map, and date, remote address and user agent default to
 * null.
 */
package nl.ah.appie.serveranalytics.api.dto

import androidx.annotation.Keep

@Keep
internal data class EventDtoV2(
    val applicationID: String,
    val applicationName: String,
    val applicationVersion: String,
    val consent: String,
    val currencyCode: String,
    val dataSource: String,
    val deviceID: String,
    val machine: String,
    val screenResolution: String,
    val userLanguage: String,
    val memberId: String,
    val events: List<Map<String, Any>>,
    val dateTime: String? = null,
    val remoteAddress: String? = null,
    val userAgent: String? = null
)
