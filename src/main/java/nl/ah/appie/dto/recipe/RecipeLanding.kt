/*
 * Landing data with an optional search result, background image and default filter key, each
 * defaulting to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeLanding(
    val recipeSummaryResources: SearchResultV1? = null,
    val backgroundImage: Image? = null,
    val defaultFilterkey: String? = null
)
