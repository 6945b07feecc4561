package nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto

import androidx.annotation.Keep
import java.time.LocalDateTime

/**
 * Data object for server analytics events.
 *
 * @property sessionId Identifies this analytics session.
 * @property dateTime The local date and time of the event.
 * @property eventType The type of the analytics tracking.
 * @property payload Optional map containing additional data.
 */
@Keep
data class Event(
    val sessionId: String,
    val dateTime: LocalDateTime,
    val eventType: String,
    val payload: Map<String, Any?>? = null
)
