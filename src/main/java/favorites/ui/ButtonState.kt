package favorites.ui

import app.label.text.UiText

/**
 * ContentState shows an optional text, an icon and an enabled flag; DoneState has no data.
 */
sealed interface ButtonState {
    data class ContentState(
        val text: UiText?,
        val icon: Int,
        val enabled: Boolean,
    ): ButtonState

    data object DoneState: ButtonState
}
