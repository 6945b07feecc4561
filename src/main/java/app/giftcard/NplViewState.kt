/*
 * Shows Npl with a title, or hides it, recording whether a token is applied.
 */
package app.giftcard

import app.label.text.UiText

sealed interface NplViewState {
    data class ShowNpl(val title: UiText) : NplViewState

    data class HideNpl(
        val isTokenApplied: Boolean = false,
    ) : NplViewState
}
