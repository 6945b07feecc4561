/*
 * Holds the state of one card's dialog screen, built from the card argument in saved state. The
 * screen starts as ShowData. Deleting moves it to Loading, calls the delete use case in
 * viewModelScope, and then either posts a one-shot Close event or moves the state to
 * ShowDeleteNotPossible or ShowError. Screen views are reported through a provider bound to the
 * "/npl-card" path.
 */
package giftcard.npl

import com.eldevex.albertheijn.R

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.tracking6.EventTracker
import app.analytics8.ScreenViewProvider
import app.compose.screens2.ViewState
import cards.events.NplCardAnalyticsAction
import app.compose.actions.NplCardMenuItem as DialogOption
import app.compose.actions.NplCardMenuItem.Type as NplCardMenuItemType
import viewdata.NplCardDialogState
import app.giftcard.usecase.DeleteGiftCardUseCase
import app.helpers.getRequired
import app.models.NplCardArg
import app.navigation.NavigationRequest
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.util.result.ApiError
import result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import payment.model.ReservationResult

class NplCardViewModel(
        private val deleteGiftCardUseCase: DeleteGiftCardUseCase,
        override val eventTracker: EventTracker,
        savedStateHandle: SavedStateHandle
) : ViewModel(), ScreenViewProvider {

    /**
     * screenViewEvent delegates to this provider, so the tracked path is fixed here.
     */
    private val screenTracker = DefaultScreenViewProvider("/npl-card", eventTracker)

    override val screenViewEvent: NavigationRequest
        get() = screenTracker.screenViewEvent

    /**
     * Both state fields are assigned once in init; only this class and its module write through
     * mutableState.
     */
    internal val mutableState: MutableStateFlow<ViewState>
    val state: StateFlow<ViewState>

    /**
     * One-shot events go here, and eventFlow is the form that collectors consume.
     */
    val events = SingleLiveEventFlow<CardAction>()
    val eventFlow = events.asFlow()

    companion object {
        // Menu options for the card dialog, in display order: details first, then delete.
        val dialogActions = listOf(
            DialogOption(R.string.more_details, R.drawable.information, NplCardMenuItemType.MENU_ITEM_DETAILS),
            DialogOption(R.string.delete_this_card, R.drawable.ic_delete, NplCardMenuItemType.MENU_ITEM_DELETE)
        )
    }

    init {
        // The "card" argument must be present in saved state, because the initial state is built
        // from it.
        val card = savedStateHandle.getRequired<NplCardArg>("card")

        mutableState = MutableStateFlow(
            ViewState.ShowData(
                NplCardDialogState(
                    cardId = card.cardId,
                    cardNumber = card.cardNumber,
                    barcode = card.barcode,
                    isNewCard = card.isNewCard,
                    balanceLabel = card.expirationDate
                )
            )
        )
        // The UI gets this read-only view, so state changes only through this class.
        state = mutableState.asStateFlow()
    }

    fun onDeleteConfirmed() {
        eventTracker.track(NplCardAnalyticsAction.DeleteCardConfirmed)
        // Loading keeps the current viewData, so the card stays visible, and its cardId is still
        // available for the request below.
        mutableState.update { ViewState.Loading(it.viewData) }
        viewModelScope.launch {

            // The card id comes from the current state's viewData, which every state update here
            // carries forward.
            when (val deleteResponse = deleteGiftCardUseCase.delete(mutableState.value.viewData.cardId)) {
                is Result2.Success -> {
                    when (val result = deleteResponse.value) {
                        is ReservationResult.Success -> {
                            // On success the state stays Loading, and the Close event alone ends
                            // the screen.
                            events.post(CardAction.Close)
                        }
                        is ReservationResult.FailurePendingReservation -> {
                            // A pending reservation blocks deletion, and this gets its own state,
                            // separate from a generic error.
                            mutableState.update {
                                ViewState.ShowDeleteNotPossible(it.viewData)
                            }
                        }
                        is ReservationResult.FailureUnknown -> {
                            mutableState.update {
                                ViewState.ShowError(it.viewData)
                            }
                        }
                    }
                }
                is Result2.Failure -> {
                    val error: ApiError = deleteResponse.error
                    // An API failure ends in the same ShowError state as an unknown reservation
                    // result.
                    mutableState.update {
                        ViewState.ShowError(it.viewData)
                    }
                }
            }
        }
    }
}
