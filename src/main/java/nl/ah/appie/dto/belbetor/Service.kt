/*
 * Pairs an optional message with an optional result; either one may be null.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class Service(
    val message: Message? = null,
    val result: ServiceResult? = null
)
