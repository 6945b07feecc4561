/*
 * Pairs an optional message with an optional alternatives result, both null by default.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class ItemAlternatives(
    val message: Message? = null,
    val result: AlternativesResult? = null
)
