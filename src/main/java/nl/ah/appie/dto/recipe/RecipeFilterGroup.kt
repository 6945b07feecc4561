/*
 * Groups RecipeFilter entries under an optional group name, which defaults to null.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeFilterGroup(
    val filters: List<RecipeFilter>,
    val groupName: String? = null
)
