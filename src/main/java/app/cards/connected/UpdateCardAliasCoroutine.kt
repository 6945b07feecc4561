/*
 * Builds a new card alias from the first word of the current alias plus the entered text. It saves
 * the alias through the repository and reports success or failure on updateResult.
 */
package app.cards.connected

import app.cards.AliasMode
import app.cards.CardContentState
import app.cards.UpdateCardAliasAction
import arrow.core.Either

internal suspend fun UpdateCardAliasViewModel.updateCardAlias(newCardAlias: String) {

    mutableState.emit(CardContentState.Loading)

    // When state is not Content, the function returns without saving or emitting any action.
    val contentState = state as? CardContentState.Content
        ?: return

    val alias = with(contentState) {
        // Only the first word of the current alias is kept as prefix
        val prefix = cardAlias.split(" ").firstOrNull() ?: ""

        // For example, with the alias "Debit 1234", ADD mode and blank input give "Debit - 2",
        // while the input "Work" gives "Debit Work".
        if(this@updateCardAlias.aliasMode == AliasMode.ADD && newCardAlias.isBlank()) {
            "$prefix - 2".trim()
        } else "$prefix $newCardAlias".trim()
    }

    val result = repositoryHolder.get().updateDebitCardAlias(contentState.id, alias)

    // Either has only Right and Left, so each save emits exactly one action.
    if(result is Either.Right) {
        updateResult.tryEmit(UpdateCardAliasAction.UpdateSuccess)
    }

    if(result is Either.Left) {
        updateResult.tryEmit(UpdateCardAliasAction.UpdateFailed)
    }

}
