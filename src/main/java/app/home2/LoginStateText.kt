package app.home2

import app.label.text.ResourceString

/**
 * The home screen's welcome text for the login state: a logged-in member is greeted by name (or
 * without one when the name is empty), a guest gets no text.
 */
sealed interface LoginStateText {
    data class Named(val text: ResourceString) : LoginStateText

    data object Empty : LoginStateText
}
