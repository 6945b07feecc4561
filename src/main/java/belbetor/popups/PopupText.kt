package belbetor.popups

import app.label.text.UiText

/**
 * The line shown above the popup's image: a localized text, or Empty for the popup's default line.
 */
sealed class PopupText {
    data class Localized(val text: UiText) : PopupText()

    data object Empty : PopupText()
}
