/*
 * Holds an info card's text, image, count and start-button visibility flag.
 */
package app.scratching

import app.label.text.UiText
import image.source.ImageSource

data class InfoCardViewData(
    val text: UiText,
    val image: ImageSource,
    val count: Int,
    val isStartScratchingButtonVisible: Boolean
)
