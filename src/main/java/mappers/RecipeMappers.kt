/*
 * Converts a recipe preference item into its view data, copying type, label and url and turning
 * its image into a URL image source that keeps the same width and height.
 */
package mappers

import image.source.ImageSource
import app.menu.state.RecipePreferenceItem
import app.home.lanes.RecipePreferenceItemViewData

fun RecipePreferenceItem.toRecipeItem() = RecipePreferenceItemViewData(
    type = type,
    label = label,
    image = image.let {
        ImageSource.Url(url = it.url, width = it.width, height = it.height)
    },
    url = url
)
