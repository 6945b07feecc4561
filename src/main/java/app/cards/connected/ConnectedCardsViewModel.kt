/*
 * Drives a screen that lists the user's connected debit cards. It loads them through the
 * payment-methods use case, exposes the result as a StateFlow of ViewState, and posts one-off
 * ScreenEffects for navigation, popups and alias prompts. fetchCards, refreshCardList and
 * updateViewData share the mutable cards, selectedAlias and lastResult fields, so each rebuilt
 * state reflects the current selection. Results from the settings, alias and deletion flows come
 * back through onCardSettingsResult, onCardAliasUpdated and onCardDeleted, which reload the list
 * or show an error. Selecting a card updates the view at once and rolls back if the backend call
 * fails.
 */
package app.cards.connected

import com.eldevex.albertheijn.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics9.ProfileSettingsEvents
import app.cards.DebitCardViewData
import app.cards.ScreenEffect
import app.cards.SelectableCardViewData
import app.cards.ViewState
import kotlinx.coroutines.Dispatchers
import app.debitcard.tokenization.ConnectedCardsCopyLoader
import app.debitcard.tokenization.DctEnrollmentToggles
import app.debitcard.tokenization.EnrollNotAvailableCopyLoader
import app.debitcard.tracking.CardDeletionSuccessNotification
import app.debitcard.tracking.ErrorNotificationEvent
import app.enummap.ConnectedCardsViewDataMapper
import app.errormapping.ErrorCodeMapper
import errors.ErrorMapper
import app.label.text.RawString
import app.label.text.ResourceString
import logging.Logger
import app.member.holder.IsMemberB2BUseCase
import app.navigation.NavigationRequest
import app.payment.checkout.GetPaymentMethodsUseCase
import app.payment.checkout.PaymentRepositoryHolder
import arrow.core.Either
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.RequestException
import payment.model.ConnectedCardModel

/**
 * Implements ScreenViewProvider by delegating both members to screenViewEventProvider. The
 * eventTracker parameter is only handed to that provider, while error and deletion events go
 * through connectedCardsAnalyticsManager.eventTracker.
 */
class ConnectedCardsViewModel internal constructor(
    private val connectedCardsAnalyticsManager: ProfileSettingsEvents,
    private val getConnectedDebitCardsUseCase: GetPaymentMethodsUseCase,
    private val setDebitCardSelectedUseCase: PaymentRepositoryHolder,
    private val isMemberB2BUseCase: IsMemberB2BUseCase,
    private val isDctEnrollmentEnabled: DctEnrollmentToggles,
    private val getEnrollNotAvailableModelUseCase: EnrollNotAvailableCopyLoader,
    private val getConnectedCardsCmsResourceBundleUseCase: ConnectedCardsCopyLoader,
    private val connectedCardsViewDataMapper: ConnectedCardsViewDataMapper,
    eventTracker: EventTracker,
) : ViewModel(),
    ScreenViewProvider {

    /**
     * Screen-view tracking for a fixed path string; both ScreenViewProvider members below read
     * from it.
     */
    private val screenViewEventProvider = DefaultScreenViewProvider(
        "/dct/profile-settings/overview",
        eventTracker,
    )

    override val screenViewEvent: NavigationRequest get() = screenViewEventProvider.screenViewEvent

    override val eventTracker: EventTracker get() = screenViewEventProvider.eventTracker

    /**
     * Starts as Loading and is replaced whole by each load, refresh or selection change; the view
     * reads it through uiStateFlow.
     */
    private val uiState = MutableStateFlow<ViewState>(ViewState.Loading)
    internal val uiStateFlow: StateFlow<ViewState> = uiState.asStateFlow()

    /**
     * Carries the one-off ScreenEffects posted by the action handlers; the view collects them
     * through eventsFlow.
     */
    private val events = SingleLiveEventFlow<ScreenEffect>()
    internal val eventsFlow = events.asFlow()

    /**
     * The last list stored by refreshCardList, or by fetchCards when enrollment is enabled;
     * emitLatestCard and radio-button clicks reuse it without fetching.
     */
    private var cards: List<ConnectedCardModel> = emptyList()
    /**
     * Holds a card id, not an alias: it is set from and compared with ConnectedCardModel.id.
     */
    private var selectedAlias: String? = null

    /**
     * Null until a result is recorded; reloadCards treats only false as a reason to run the full
     * fetchCards.
     */
    private var lastResult: Boolean? = null

    /**
     * Full load. The enrollment toggle is checked against the fetched list before anything is
     * stored, so when it returns false, cards and selectedAlias keep their old values.
     * EnrollNotAvailable then uses CMS copy if loadEnrollNotAvailableModel gives a model, and
     * string resources if it gives null. The state is returned, not set; callers assign uiState.
     */
    private suspend fun fetchCards(): ViewState {
        return when (val result = getConnectedDebitCardsUseCase.invoke()) {
            is Either.Right -> {
                val allCards = result.value
                if (!isDctEnrollmentEnabled.invoke(allCards)) {
                    val enrollNotAvailableMessage = getEnrollNotAvailableModelUseCase.loadEnrollNotAvailableModel()
                    return if (enrollNotAvailableMessage != null) {
                        ViewState.EnrollNotAvailable(
                            title = RawString(enrollNotAvailableMessage.title),
                            message = RawString(enrollNotAvailableMessage.message),
                        )
                    } else {
                        ViewState.EnrollNotAvailable(
                            title = ResourceString(R.string.optima_payment_enroll_card_not_available_title),
                            message = ResourceString(R.string.optima_payment_enroll_card_not_available_message),
                        )
                    }
                }
                cards = allCards
                // Keep the current selection if it still exists, otherwise fall back to the selected or first card
                if (selectedAlias == null || cards.none { it.id == selectedAlias }) {
                    // Example: with the stored id "x" missing from [a, b(selected)], selectedAlias
                    // becomes b. If no card is flagged selected it becomes a, and on an empty list
                    // it stays null.
                    val pmSelectedCard = cards.firstOrNull { it.selected }
                    selectedAlias = pmSelectedCard?.id ?: cards.firstOrNull()?.id
                }
                updateViewData(allCards)
            }

            is Either.Left -> ViewState.Error(indicatorState = ErrorCodeMapper.toErrorCode(result.value))
        }
    }

    /**
     * Shared failure path. It shows an Error built from the exception through ErrorMapper, while
     * Either.Left results go through ErrorCodeMapper instead. It records lastResult, so the next
     * reloadCards picks fetchCards (false) or refreshCardList (true), and tracks an
     * ErrorNotificationEvent with errorCode as category.
     */
    private suspend fun handleErrorState(
        e: Exception,
        errorCode: String,
        lastResult: Boolean,
    ) {
        uiState.value = ViewState.Error(
            indicatorState = ErrorMapper.map(e),
        )
        this.lastResult = lastResult
        connectedCardsAnalyticsManager.eventTracker.track(ErrorNotificationEvent(category = errorCode))
    }

    /**
     * Finds the newest card and, if another card has the same alias, emits an effect offering to change the
     * alias of the newest card.
     */
    private fun emitLatestCard(allCards: List<ConnectedCardModel>) {
        // Needs at least two cards. Only the first card equal to the newest one is removed below.
        // Example: aliases [Work, Home, Work] with the third newest leave [Work, Home], which
        // matches, so the offer is posted; [Work, Home] posts nothing.
        if (allCards.isNotEmpty() && allCards.size != 1) {
            val card = allCards.maxByOrNull { it.createdDate } ?: return
            val otherCards = allCards - card
            if (otherCards.any { it.cardAlias == card.cardAlias }) {
                val offerCardAliasUpdateArgs = CardSettingsArgs(
                    id = card.id,
                    issuerId = card.issuerId,
                    cardArtUrl = card.getCardArtUrl(),
                    cardAlias = card.cardAlias,
                )
                events.post(ScreenEffect.OfferCardAliasUpdate(offerCardAliasUpdateArgs))
            }
        }
    }

    /**
     * Lighter reload used for refreshes and after alias or deletion results. It stores the list
     * and sets lastResult to true, but unlike fetchCards it neither checks the enrollment toggle
     * nor re-picks selectedAlias, so if the selected card is gone no item is marked. An empty list
     * gives EnrollNotAvailable; a Left sets Error and leaves lastResult as it was.
     */
    private suspend fun refreshCardList() = coroutineScope {
        when (val result = getConnectedDebitCardsUseCase.invoke()) {
            is Either.Right -> {
                val allCards = result.value
                cards = allCards
                lastResult = true
                if (allCards.isEmpty()) {
                    val enrollNotAvailableMessage = getEnrollNotAvailableModelUseCase.loadEnrollNotAvailableModel()
                    uiState.value = if (enrollNotAvailableMessage != null) {
                        ViewState.EnrollNotAvailable(
                            title = RawString(enrollNotAvailableMessage.title),
                            message = RawString(enrollNotAvailableMessage.message),
                        )
                    } else {
                        ViewState.EnrollNotAvailable(
                            title = ResourceString(R.string.optima_payment_enroll_card_not_available_title),
                            message = ResourceString(R.string.optima_payment_enroll_card_not_available_message),
                        )
                    }
                } else {
                    uiState.value = updateViewData(allCards)
                }
            }

            is Either.Left -> {
                uiState.value = ViewState.Error(
                    indicatorState = ErrorCodeMapper.toErrorCode(result.value),
                )
            }
        }
    }

    /**
     * Marks the item whose id equals selectedAlias and changes no field, so callers update the
     * selection first. The button label switches to the enroll text on an empty list. onRefresh is
     * bound to reloadCards, which receives the view's current state.
     */
    private fun updateViewData(
        allCards: List<ConnectedCardModel>,
    ): ViewState {
        val activateButton = if (allCards.isEmpty()) {
            ResourceString(R.string.optima_payment_activate_btn_enroll)
        } else {
            ResourceString(R.string.add_payment_method_button_label_new_debit_card)
        }

        val cards = allCards.map { card ->
            SelectableCardViewData(
                card = DebitCardViewData(
                    id = card.id,
                    issuerId = card.issuerId,
                    cardAlias = card.cardAlias,
                    cardArtUrl = card.getCardArtUrl(),
                ),
                isSelected = card.id == selectedAlias,
            )
        }
        val cardsState = ViewState.CardsAvailable(
            pageTitle = ResourceString(stringResId = R.string.user_profile_payment_methods),
            description = ResourceString(R.string.optima_payment_list_description),
            isRefreshing = false,
            activateButtonLabel = activateButton,
            items = cards,
            onRefresh = ::reloadCards,
        )
        return cardsState
    }

    /**
     * First load and retries: shows Loading, then the fetched state. Only RequestException and
     * IllegalStateException are caught; both record lastResult = true under the "dct - pull"
     * category, so a later refresh uses refreshCardList.
     */
    fun loadCards() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                uiState.value = ViewState.Loading
                uiState.value = fetchCards()
                // Runs after fetchCards so it checks the freshly loaded list; on an empty
                // list it emits nothing.
                emitLatestCard(cards)
            } catch (requestException: RequestException) {
                Logger.error(requestException, "Failed to get DCT cards")
                handleErrorState(
                    e = requestException,
                    errorCode = "dct - pull",
                    lastResult = true,
                )
            } catch (illegalStateException: IllegalStateException) {
                Logger.error(illegalStateException, "No DCT info available. Anonymous user.")
                handleErrorState(
                    e = illegalStateException,
                    errorCode = "dct - pull",
                    lastResult = true,
                )
            }
        }
    }

    /**
     * The passed state gets isRefreshing = true only if it is CardsAvailable. After a failed alias
     * update or deletion (lastResult false), this runs fetchCards, which also re-picks the
     * selection. Otherwise, including before any result (null), it runs refreshCardList. No
     * exceptions are caught here.
     */
    private fun reloadCards(state: ViewState) {
        viewModelScope.launch(Dispatchers.Default) {
            if (state is ViewState.CardsAvailable) uiState.value = state.copy(isRefreshing = true)
            if (lastResult == false) uiState.value = fetchCards() else refreshCardList()
            // Turns isRefreshing off on the state that fetchCards or refreshCardList just set, so
            // the view shows the freshly loaded items.
            (uiState.value as? ViewState.CardsAvailable)?.let { uiState.value = it.copy(isRefreshing = false) }
        }
    }

    /**
     * On success, the list is reloaded before the popup is posted, because refreshCardList
     * suspends until the fetch finishes. On failure, the error is shown and lastResult becomes
     * false.
     */
    fun onCardAliasUpdated(state: Boolean) {
        // Runs on the default viewModelScope dispatcher, unlike loadCards and reloadCards, which
        // use Dispatchers.Default.
        viewModelScope.launch {
            if (state) {
                refreshCardList()
                events.post(ScreenEffect.ShowSuccessfulActionPopup(R.string.all_payment_method_default_card))
            } else {
                handleErrorState(
                    e = IllegalStateException("Failed to update debit card alias"),
                    errorCode = "dct - profile settings",
                    lastResult = false,
                )
            }
        }
    }

    /**
     * On success, the effects go out in order: popup, then the tracked deletion event, then
     * ShowOblanorForm. On failure, lastResult becomes false, so the next refresh does a full
     * fetchCards.
     */
    fun onCardDeleted(state: Boolean) {
        viewModelScope.launch {
            if (state) {
                refreshCardList()
                events.post(ScreenEffect.ShowSuccessfulActionPopup(R.string.optima_payment_card_deleted_notification))
                connectedCardsAnalyticsManager.eventTracker.track(CardDeletionSuccessNotification)
                events.post(ScreenEffect.ShowOblanorForm())
            } else {
                handleErrorState(
                    e = IllegalStateException("Failed to delete debit card"),
                    errorCode = "dct - profile settings",
                    lastResult = false,
                )
            }
        }
    }

    // The screen's actions (DebitCardSettingsScreen): each posts the effect the hosting fragment handles.
    fun onRetryClicked() = loadCards()

    /** A card's enrollment ended: the cards are loaded again. */
    fun onCardSettingsResult() = loadCards()

    fun onBackPressed() = events.post(ScreenEffect.CloseScreen)

    fun onMoreInfoClicked() = events.post(ScreenEffect.ShowFaqSection)

    fun onTermsClicked() = events.post(ScreenEffect.TermsAndConditions)

    /**
     * isMemberB2BUseCase runs on each tap, so the warning flag reflects the member state at that
     * moment.
     */
    fun onConnectCardClicked() = events.post(ScreenEffect.ConnectNewCard(warnB2BUser = isMemberB2BUseCase()))

    /**
     * Copies the view data into CardSettingsArgs positionally, in the order id, issuerId,
     * cardArtUrl, cardAlias.
     */
    fun onCardSettingsClicked(card: DebitCardViewData) = events.post(
        ScreenEffect.OpenCardSettings(CardSettingsArgs(card.id, card.issuerId, card.cardArtUrl, card.cardAlias))
    )

    /**
     * Marks the tapped card selected at once and sends it to the backend; a failure shows the error and restores the
     * previous selection (as OnCardRadioButtonClicked).
     */
    fun onCardRadioButtonClicked(card: DebitCardViewData) {
        // The previous id is captured before it is overwritten so the Left branch can restore it.
        // The optimistic state is rebuilt from the stored cards list without fetching.
        val selectedId = selectedAlias
        selectedAlias = card.id
        uiState.value = updateViewData(cards)
        viewModelScope.launch {
            // Only card.id is sent. On Right the optimistic selection stays and a success popup is
            // posted.
            when (val result = setDebitCardSelectedUseCase.selectDebitCard(card.id)) {
                is Either.Right -> events.post(ScreenEffect.ShowSuccessfulActionPopup(R.string.preferred_payment_method_updated_success))
                is Either.Left -> {
                    events.post(ScreenEffect.ShowGenericErrorPopup(result.value))
                    selectedAlias = selectedId
                    uiState.value = updateViewData(cards)
                }
            }
        }
    }
}
