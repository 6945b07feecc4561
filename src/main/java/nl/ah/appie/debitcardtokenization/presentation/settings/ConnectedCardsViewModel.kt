/*
 * Loads the user's connected cards and turns them into a list state with one selected card.
 * loadCards runs through launchLoading on the state scope, with uiState as pushState. It fetches
 * DCT info and keeps its tokenized cards; applyLoadedCards then stores the cards, resolves the
 * selection and builds the state. The selection lives in selectedCardId and survives reloads as
 * long as its card is still present.
 */
package nl.ah.appie.debitcardtokenization.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import livedata.MutableEventFlow
import arch.Resource

import cards.ConnectedCard
import cards.DctInfo
import cards.TokenizedCard

import cardsettings.CardItem
import cardsettings.CardsEvent
import cardsettings.CardsState

import cardsource.DctInfoFetcher

import cardview.CardViewData

import loading.launchLoading

import scopes.stateScope

import screen.ScreenTracker

import shared.CardRepository
import shared.SettingsProvider

import tracking.trackScreen

open class ConnectedCardsViewModel(
    private val analyticsTracker: ScreenTracker,
    private val cardRepository: CardRepository,
    private val settingsProvider: SettingsProvider,
    private val dctInfoFetcher: DctInfoFetcher,
) : ViewModel() {

    private var cards: List<ConnectedCard>? = null
    private var selectedCardId: String? = null
    /**
     * Set to true by the error handler in loadCards.
     */
    private var pullFailed: Boolean? = null
    private var dctCards: List<TokenizedCard>? = null

    private val uiState = MutableLiveData<Resource<CardsState>>()
    val uiStateData: LiveData<Resource<CardsState>> = uiState

    private val events = MutableEventFlow<CardsEvent>()
    val eventsLiveData: LiveData<CardsEvent> = events

    init {
        trackScreen("/dct/profile-settings/overview", analyticsTracker.tracker)
    }

    private suspend fun fetchDctInfo(): DctInfo {
        // A null result throws IllegalStateException, so dctCards keeps its previous value.
        val info = dctInfoFetcher.fetch() ?: throw IllegalStateException("No DCT info available. Showing error.")
        dctCards = info.tokenizedCards
        return info
    }

    private fun applyLoadedCards(cards: List<ConnectedCard>): CardsState {
        this.cards = cards

        val previousSelectedCardIsNoLongerPresent = selectedCardId != null &&
            cards.none { it.id == selectedCardId }

        // A missing or vanished selection falls back to the first preferred card, then to the
        // first card. Example: with no selection and cards A and preferred B, B is chosen;
        // reloading with A and C then drops B and picks A. An empty list leaves the selection
        // null.
        if (previousSelectedCardIsNoLongerPresent) {
            selectedCardId = cards.firstOrNull { it.isPreferred }?.id ?: cards.firstOrNull()?.id
        } else if (selectedCardId == null) {
            selectedCardId = cards.firstOrNull { it.isPreferred }?.id ?: cards.firstOrNull()?.id
        }

        return buildCardsState(cards)
    }

    private fun buildCardsState(cards: List<ConnectedCard>): CardsState {
        return when {
            cards.isEmpty() -> {
                CardsState.Empty
            }
            else -> {
                CardsState.Cards(
                    cards = cards.map { card ->
                        CardItem(
                            card = CardViewData.Connected(card.details, null),
                            isSelected = card.id == selectedCardId
                        )
                    }
                )
            }
        }
    }

    open fun loadCards() {
        stateScope(this).launchLoading(
            pushState = uiState,
            onError = {
                pullFailed = true
                analyticsTracker.trackError("dct - pull")
            },
        ) {
            val info = fetchDctInfo()
            val cards = info.connectedCards
            // Null connected cards count as an empty list, which ends in CardsState.Empty.
            return@launchLoading applyLoadedCards(cards ?: emptyList())
        }
    }
}
