/*
 * Holds an optional title and text, either of which may be null.
 */
package nl.ah.appie.dto.slot

import androidx.annotation.Keep

@Keep
data class DeliveryAddressContentResponse(
    val title: String?,
    val text: String?,
)
