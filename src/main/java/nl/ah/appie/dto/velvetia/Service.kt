/*
 * Pairs an optional message with an optional service result, both defaulting to null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class Service(
    val message: Message? = null,
    val result: ServiceResult? = null
)
