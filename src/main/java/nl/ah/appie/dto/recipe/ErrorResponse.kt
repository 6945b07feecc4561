/*
 * Error payload: message is required, while timestamp and cause may be null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class ErrorResponse(
    val message: String,
    val timestamp: LocalDateTime? = null,
    val cause: String? = null,
)
