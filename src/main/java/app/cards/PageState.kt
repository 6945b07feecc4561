/*
 * A page either loads or shows a title and body as UiText.
 */
package app.cards

import app.label.text.UiText

internal sealed class PageState {

    data class Content(val title: UiText, val body: UiText) : PageState()

    data object Loading : PageState()
}
