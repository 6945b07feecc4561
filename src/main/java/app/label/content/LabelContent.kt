package app.label.content

import app.label.text.UiText

/**
 * What a [app.label.Label] shows; the celebration overlay's badge is a text.
 */
sealed class LabelContent {
    data class Text(val text: UiText) : LabelContent()
}
