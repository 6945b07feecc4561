/*
 * One preference option, with a type, a label, an image and a link url.
 */
package app.menu.state

import app.image.ImageModel

data class RecipePreferenceItem(
    val type: String,
    val label: String,
    val image: ImageModel,
    val url: String,
)
