/*
 * Carries two integer targets, fullBooklet and halfBooklet, each defaulting to zero.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class BookletTargets(
    val fullBooklet: Int = 0,
    val halfBooklet: Int = 0
)
