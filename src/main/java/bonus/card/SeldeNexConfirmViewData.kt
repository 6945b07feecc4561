/*
 * Holds one image and three texts shown on a confirmation view.
 */
package bonus.card

import app.label.text.UiText
import image.source.ImageSource

data class SeldeNexConfirmViewData(
    val image: ImageSource,
    val title: UiText,
    val body: UiText,
    val button: UiText
)
