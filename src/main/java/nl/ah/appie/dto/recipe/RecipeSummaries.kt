/*
 * Wraps a list of RecipeSummary items in the recipeSummaryResources field.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeSummaries(
    val recipeSummaryResources: List<RecipeSummary>
)
