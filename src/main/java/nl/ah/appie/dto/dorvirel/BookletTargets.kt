/*
 * Pairs two integer targets, halfBooklet and fullBooklet, in one immutable value.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

@Keep
data class BookletTargets(
    val halfBooklet: Int,
    val fullBooklet: Int
)
