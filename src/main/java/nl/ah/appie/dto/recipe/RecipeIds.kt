/*
 * Carries a list of recipe ids together with a separately given total count.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class RecipeIds(
    val ids: List<Long>,
    val totalCount: Int
)
