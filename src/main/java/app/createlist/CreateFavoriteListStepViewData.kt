/*
 * One guide step: heading, explanatory text and image source to display.
 */
package app.createlist

import app.label.text.UiText
import image.source.ImageSource

data class CreateFavoriteListStepViewData(
    val title: UiText,
    val description: UiText,
    val image: ImageSource,
)
