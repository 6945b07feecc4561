/*
 * Keeps a session's timestamped, typed event with its key-value payload.
 */
package nl.ah.appie.handscanneranalytics.model

import androidx.annotation.Keep

@Keep
data class EventNetworkModel(
    val sessionId: String,
    val dateTime: String,
    val eventType: String,
    val payload: Map<String, Any>
)
