package app.mfa

import app.label.text.UiText

/**
 * What the login approval screen shows for one state: a title, an optional text and an optional
 * indicator; a state that sets no indicator shows none.
 */
data class ScreenState(
    val title: UiText,
    val text: UiText? = null,
    val indicator: Indicator? = null,
) {
    enum class Indicator {
        Progress,
        Success,
        Error,
    }
}
