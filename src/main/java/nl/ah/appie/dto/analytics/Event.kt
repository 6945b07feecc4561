/*
 * Records one session event with a timestamp, a type and an optional untyped payload map.
 */
package nl.ah.appie.dto.analytics

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class Event(
    val sessionId: String,
    val dateTime: LocalDateTime,
    val eventType: String,
    val payload: Map<String, Any>? = null
)
