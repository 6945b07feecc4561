/*
 * Carries an error's integer status, message, correlation id and a LocalDateTime timestamp, which
 * has no time zone.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ServiceError(
    val status: Int,
    val message: String,
    val correlationId: String,
    val timestamp: LocalDateTime
)
