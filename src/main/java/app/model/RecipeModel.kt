/*
 * Immutable recipe summary. Only lastShoppedAt and isBonusRecipe have defaults, so Java overloads
 * can omit just those two.
 */
package app.model

import app.image.ImageModel
import java.time.ZonedDateTime

data class RecipeModel @JvmOverloads constructor(
    val id: Long,
    val title: String,
    val cookTimeInMinutes: Int,
    val images: List<ImageModel>,
    val author: RecipeAuthorModel,
    val lastShoppedAt: ZonedDateTime? = null,
    val nutritionTags: List<String>,
    val tags: List<RecipeTag>,
    val isBonusRecipe: Boolean = false,
)
