/*
 * Records only the last update time, defaulting to LocalDateTime.MIN.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class SubmittedOrder(
    val lastUpdateTime: LocalDateTime = LocalDateTime.MIN
)
