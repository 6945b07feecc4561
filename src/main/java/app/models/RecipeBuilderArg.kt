package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A recipe handed to the recipe builder page as its route argument.
 */
@Parcelize
data class RecipeBuilderArg(
    val recipeId: Int?,
    val title: String,
    val author: RecipeAuthorArg,
    val preparation: List<String>,
    val ingredients: List<String>,
    val description: String,
    val cookTime: Int,
    val servings: Int,
    val imageUrl: String?
) : Parcelable
