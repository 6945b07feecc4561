package favorites.ui

import app.label.text.UiText

/**
 * Content shows an optional text, an icon and an enabled flag; Done has no data.
 */
sealed interface ButtonState {
    data class Content(
        val text: UiText?,
        val icon: Int,
        val enabled: Boolean,
    ): ButtonState

    data object Done: ButtonState
}
