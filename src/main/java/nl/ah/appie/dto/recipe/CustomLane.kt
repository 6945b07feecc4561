/*
 * Lane with an id and a name that groups a list of recipe summaries.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class CustomLane(
    val id: String,
    val name: String,
    val recipes: List<RecipeSummary>,
)
