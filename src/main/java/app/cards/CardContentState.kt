/*
 * Card screen state: either a loading placeholder, or content with texts, the card id, its alias
 * and the alias input.
 */
package app.cards

import app.label.text.UiText

internal sealed class CardContentState {

    data object Loading : CardContentState()

    data class Content(
        val title: UiText,
        val message: UiText,
        val id: String,
        val cardAlias: String,
        val cardAliasInput: InputViewData,
    ) : CardContentState()
}
