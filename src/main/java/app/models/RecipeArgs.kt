/*
 * Bundles a recipe id, its author and optional flags as one Parcelable argument. The defaults let
 * callers pass only the id and author, and Parcelize generates the parcel code.
 */
package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeArgs(
    val recipeId: Long,
    val recipeAuthor: RecipeAuthorArg,
    val boostedProductId: Long? = null,
    val openStepByStepScreen: Boolean = false,
    val fromDeeplink: Boolean = false

) : Parcelable {
    override fun toString(): String =
        "RecipeArgsModel(id=$recipeId, recipeAuthor=$recipeAuthor, boostedProductId=$boostedProductId, openStepByStepScreen=$openStepByStepScreen)"
}
