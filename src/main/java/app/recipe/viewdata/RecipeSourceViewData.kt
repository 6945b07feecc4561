/*
 * Optional title and image for a recipe's source, both null by default.
 */
package app.recipe.viewdata

import app.label.text.UiText
import image.source.ImageSource

data class RecipeSourceViewData(
    val title: UiText? = null,
    val image: ImageSource? = null,
)
