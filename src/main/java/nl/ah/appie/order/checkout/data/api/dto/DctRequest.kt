/*
 * Carries a card id, a string payload and an intended payment date-time.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class DctRequest(
    val cardId: String,
    val payload: String,
    val intendedPaymentDate: LocalDateTime
)
