package app.hilt3

import com.eldevex.albertheijn.R

import action.ScreenAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.graphql.CardType
import app.label.text.RawString
import app.label.text.ResourceString
import app.label.text.UiText
import app.loyalty.state.BalanceState
import app.loyalty.state.BaseState
import app.loyalty.state.CardsState
import app.loyalty.state.CharityState
import app.loyalty.state.LoyaltyState
import app.loyalty.state.SeldeNexState
import app.member.holder.GetMemberUseCase
import app.tracking6.EventTracker
import app.wallet.usecase.GetWalletUseCase
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.HeaderViewData
import app.wallet.viewdata.LoadingStatus
import app.wallet.viewdata.WalletLandingViewData
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import wallet.analytics.WalletComponentClickEvent
import wallet.balance.CardUiMapper
import wallet.balance.WalletBalancePreviewStates

/**
 * The wallet landing's view model: the five card states of [getWalletUseCase]
 * mapped to the landing's cards by app/hilt3/CardItemsFlow over [walletBalancePreviewStates], the header total of the active balances, the clicked actions for the host and its screen view.
 */
class WalletLandingViewModel(
    val getWalletUseCase: GetWalletUseCase,
    eventTracker: EventTracker,
    getMemberUseCase: GetMemberUseCase,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    // the premium or regular page, as WalletLandingViewModel2 names it (chosen once, at construction)
    "/mijn-tegoed/" + if (getMemberUseCase.getMemberState().isPremiumMember()) "premium" else "regular",
    eventTracker,
) {

    /** The shown cards and the header; CardsStateUpdater replaces the cards, updateWalletBalance the header. */
    internal data class LandingState(
        val cardItems: List<ComponentViewData> = emptyList(),
        val headerInfo: HeaderViewData = HeaderViewData(),
    )

    /** The card templates CardItemsFlow fills from the wallet's states. */
    val walletBalancePreviewStates = WalletBalancePreviewStates(CardUiMapper())

    internal val landingState = MutableStateFlow(LandingState())

    private val _viewData = MutableStateFlow(WalletLandingViewData())
    val viewData: StateFlow<WalletLandingViewData> = _viewData.asStateFlow()
    val isFullScreen: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()

    internal val actions = Channel<ScreenAction>(Channel.BUFFERED)
    /** The clicks on cards (ActionClickHandler), sent to [eventTracker]. */
    internal val analyticsEvents = Channel<WalletComponentClickEvent>(Channel.BUFFERED)
    internal val isPremiumUser = getMemberUseCase.getMemberState().isPremiumMember()
    val viewActions: Flow<ScreenAction> = actions.receiveAsFlow()

    private val amountFormat = NumberFormat.getCurrencyInstance(Locale("nl", "NL"))

    init {
        analyticsEvents.receiveAsFlow().onEach(eventTracker::track).launchIn(viewModelScope)
        landingState
            .onEach { _viewData.value = WalletLandingViewData(it.headerInfo, it.cardItems) }
            .launchIn(viewModelScope)
        CardItemsFlow(getWalletUseCase().map { it.filterNotNull() }, this)
            .onEach { cards ->
                CardsStateUpdater(cards, this).run()
                UpdateWalletBalanceSideEffect(this)(_viewData.value)
            }
            .catch { LoadErrorHandler(it, this@WalletLandingViewModel).run() }
            .launchIn(viewModelScope)
    }

    fun onActionClicked(action: ScreenAction) {
        viewModelScope.launch { ActionClickHandler(this@WalletLandingViewModel, action).run() }
    }

    fun onBackClicked() = onActionClicked(ScreenAction.Close)

    fun fireBackPress() = onBackClicked()

    fun setErrorState() {
        landingState.update { it.copy(headerInfo = it.headerInfo.copy(loadingStatus = LoadingStatus.ERROR)) }
    }

    /**
     * The header total: the sum of the active cards' amounts (WalletLandingViewModel2's rule); without an active
     * card the header asks for activation; a card in error puts the header in error.
     */
    fun updateWalletBalance() = landingState.update { state ->
        val cards = state.cardItems
        if (cards.isEmpty() || cards.any { it.loadingStatus == LoadingStatus.ERROR }) {
            state.copy(headerInfo = state.headerInfo.copy(loadingStatus = LoadingStatus.ERROR))
        } else if (cards.any { it.loadingStatus == LoadingStatus.LOADING }) {
            state.copy(headerInfo = state.headerInfo.copy(loadingStatus = LoadingStatus.LOADING))
        } else {
            val active = cards.filterIsInstance<ComponentViewData.LoyaltyViewData>().filter { it.isActive }
            val text = if (active.isEmpty()) {
                ResourceString(R.string.activate_account)
            } else {
                val total = active.fold(BigDecimal.ZERO) { sum, card -> sum + card.amount }
                ResourceString(R.string.total_balance_from_cards, listOf(amountFormat.format(total)))
            }
            state.copy(headerInfo = HeaderViewData(text, LoadingStatus.SUCCESS))
        }
    }
}
