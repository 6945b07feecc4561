/*
 * Holds a confirmation's image and texts; body and button return message and buttonLabel under
 * other names.
 */
package bonus.card

import app.label.text.UiText
import image.source.ImageSource

data class SeldeNexConfirmData(
    val image: ImageSource,
    val title: UiText,
    val message: UiText,
    val buttonLabel: UiText,
) {
    val body: UiText get() = message
    val button: UiText get() = buttonLabel
}
