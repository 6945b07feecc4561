/*
 * Gson-mapped recipe summary with a required id, where the title, cook time and images may be
 * null.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep

@Keep
data class RecipeSummary(
    val id: Long,
    val title: String? = null,
    val cookTime: Int? = null,
    val recipeImage: List<Image>? = null
)
