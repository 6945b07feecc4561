/*
 * Pairs an optional Message with an optional AlternativesResult; both default to null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class ItemAlternatives(
    val message: Message? = null,
    val result: AlternativesResult? = null
)
