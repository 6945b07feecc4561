/*
 * Subtitle data holding a single total of previously bought items.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep

@Keep
data class EntryPointPreviouslyBoughtSubtitle(
    val previouslyBoughtTotal: Int
)
