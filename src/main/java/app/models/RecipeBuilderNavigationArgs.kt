package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a screen hands to the recipe builder when it opens it: the builder page (on the recipe, or a
 * new one when null) or, by default, the recipe scraper.
 */
@Parcelize
data class RecipeBuilderNavigationArgs(
    val openBuilder: Boolean = false,
    val recipe: RecipeBuilderArg? = null,
) : Parcelable
