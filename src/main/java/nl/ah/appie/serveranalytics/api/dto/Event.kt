/*
 * Holds one analytics event: session id, local timestamp, type and optional payload map.
 */
package nl.ah.appie.serveranalytics.api.dto

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
internal data class Event(
    val sessionId: String,
    val dateTime: LocalDateTime,
    val eventType: String,
    val payload: Map<String, Any>? = null
)
