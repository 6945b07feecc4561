/*
 * Deletes the card held in the confirm state. It records the confirm event and shows Loading, then
 * calls the delete use case. A right outcome is mapped either to a one-shot action or to a
 * card-in-use screen state.
 */
package app.cards.connected

import app.cards.CardFlowState
import app.cards.DeleteResult
import app.debitcard.tracking.CardDeletionConfirmEvent
import app.label.text.RawString
import payment.model.ReservationResult

internal suspend fun DeleteCardViewModel.runDeleteCard() {
    connectedCardsAnalyticsManager.eventTracker.track(CardDeletionConfirmEvent(true))

    viewDataState.value = CardFlowState.Loading

    deleteDebitCardUseCase
        .deleteCard(
            viewData.card.id,
        ).onRight { result ->
            when (result) {
                ReservationResult.Success -> actionChannel.post(DeleteResult.DeleteSuccess)
                // A pending reservation blocks the deletion, so the screen switches to CardInUse.
                // It uses the CMS text when the bundle has these keys and the default CardInUse
                // text otherwise.
                ReservationResult.FailurePendingReservation -> {

                    val defaultViewData = CardFlowState.CardInUse()
                    val cardInUseViewData =
                        CardFlowState.CardInUse(
                            title = cmsBundle["delete-not-possible-title"]?.let { RawString(it) } ?: defaultViewData.title,
                            body = cmsBundle["delete-not-possible-body"]?.let { RawString(it) } ?: defaultViewData.body,
                        )
                    viewDataState.value = cardInUseViewData
                }
                ReservationResult.FailureUnknown -> actionChannel.post(DeleteResult.DeleteFailed)
            }
        }.onLeft {
            // A left value is handled like FailureUnknown: the flow ends with DeleteFailed.
            actionChannel.post(DeleteResult.DeleteFailed)
        }
}
