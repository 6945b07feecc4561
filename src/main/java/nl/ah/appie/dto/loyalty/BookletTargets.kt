/*
 * Groups the two required integer thresholds for half and full booklets; neither can be null.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class BookletTargets(
    val halfBooklet: Int,
    val fullBooklet: Int
)
