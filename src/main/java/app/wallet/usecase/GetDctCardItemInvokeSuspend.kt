/*
 * Emits Loading, then exactly one result of the connected debit card lookup: Active for a card,
 * Inactive for an empty list, or Error when the lookup returns a Left.
 */
package app.wallet.usecase

import app.loyalty.state.SeldeNexState
import arrow.core.Either
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SeldeNexState>.getDctCardItem(
    useCase: GetDctCardItemUseCase
) {
    emit(SeldeNexState.Loading)

    val cardsResult = useCase.getConnectedDebitCardsUseCase.invoke()
    if (cardsResult is Either.Right) {
        val cards = cardsResult.value
        if (cards.isNotEmpty()) {
            // Prefers the card flagged selected; if none is flagged, the list's first card is
            // used.
            val defaultCard = cards.firstOrNull { it.selected } ?: cards.first()
            emit(SeldeNexState.Active(defaultCard.cardAlias, defaultCard.getCardArtUrl()))
        } else {
            emit(SeldeNexState.Inactive)
        }
    } else if (cardsResult is Either.Left) {
        emit(SeldeNexState.Error)
    }
}
