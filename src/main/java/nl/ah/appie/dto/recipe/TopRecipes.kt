/*
 * Describes a titled recipe collection with display styling; every field has a default and only
 * image is nullable.
 */
package nl.ah.appie.dto.recipe

import androidx.annotation.Keep

@Keep
data class TopRecipes(
    val category: String = "",
    val id: String = "",
    val image: Image? = null,
    val overviewTitle: String = "",
    val recipes: List<RecipeSummary> = listOf(),
    val textColor: String = "",
    val title: String = "",
    val useGradient: Boolean = false,
)
