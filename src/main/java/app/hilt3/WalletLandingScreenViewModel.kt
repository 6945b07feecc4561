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

/**
 * The wallet landing's view model (written, issue 76 session 50, from its callers WalletLandingFragment, LoyaltyScreen,
 * CardsStateUpdater, LoadErrorHandler, UpdateWalletBalanceSideEffect, ActionClickHandler): the five card states of [getWalletUseCase]
 * mapped to the landing's cards, the header total of the active balances, the clicked actions for the host and its screen view.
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

    internal val landingState = MutableStateFlow(LandingState())

    private val _viewData = MutableStateFlow(WalletLandingViewData())
    val viewData: StateFlow<WalletLandingViewData> = _viewData.asStateFlow()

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
        getWalletUseCase()
            .map { states -> states.filterNotNull().filter { it.isEnabled() }.map(::toCard) }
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

    private fun status(loading: Boolean, error: Boolean) = when {
        loading -> LoadingStatus.LOADING
        error -> LoadingStatus.ERROR
        else -> LoadingStatus.SUCCESS
    }

    private fun card(
        title: UiText, subTitle: UiText, active: Boolean, action: ScreenAction, amount: BigDecimal,
        formatted: String, status: LoadingStatus, thumbnail: Int = R.drawable.ic_connected_card_placeholder,
    ) = ComponentViewData.LoyaltyViewData(
        title = title, subTitle = subTitle, isActive = active, viewActionType = action, thumbnail = thumbnail,
        amount = amount, formattedAmount = RawString(formatted), loadingStatus = status,
    )

    /** One card of the landing for each state of GetWalletUseCase (debit card, stamps, NPL card, service memo, miles). */
    private fun toCard(state: BaseState): ComponentViewData {
        val loading = ResourceString(R.string.stored_cards_subtitle_loading)
        val error = ResourceString(R.string.stored_cards_subtitle_error)
        val empty = ResourceString(R.string.stored_cards_subtitle_empty)
        return when (state) {
            is SeldeNexState -> ComponentViewData.DctViewData(
                title = (state as? SeldeNexState.Active)?.let { RawString(it.cardAlias) }
                    ?: ResourceString(R.string.connected_cards_page_title),
                subTitle = when (state) {
                    SeldeNexState.Loading -> loading
                    SeldeNexState.Error -> error
                    SeldeNexState.Inactive -> empty
                    is SeldeNexState.Active -> ResourceString(R.string.stored_cards_virtual_card_title)
                },
                isActive = state is SeldeNexState.Active,
                viewActionType = ScreenAction.OpenConnectedCards,
                showTopRoundedCorners = false,
                cardArtUrl = (state as? SeldeNexState.Active)?.cardArtUrl,
                loadingStatus = status(state == SeldeNexState.Loading, state == SeldeNexState.Error),
            )
            is LoyaltyState -> {
                val title = ResourceString(R.string.stamps_title_label)
                when (state) {
                    is LoyaltyState.Active -> card(title, ResourceString(R.string.stored_cards_loyalty_subtitle_collecting), true,
                        ScreenAction.OpenPurchaseStampOverview, state.balance, amountFormat.format(state.balance), LoadingStatus.SUCCESS)
                    is LoyaltyState.Inactive -> card(title, empty, false,
                        if (state.hasActiveSeldeNex) ScreenAction.OpenPurchaseStampOnboarding else ScreenAction.EnableSeldeNex(CardType.STAMPS),
                        BigDecimal.ZERO, "", LoadingStatus.SUCCESS)
                    is LoyaltyState.Error -> card(title, error, false, ScreenAction.OpenPurchaseStampOverview, BigDecimal.ZERO, "", LoadingStatus.ERROR)
                    LoyaltyState.Loading -> card(title, loading, false, ScreenAction.DoNothing, BigDecimal.ZERO, "", LoadingStatus.LOADING)
                }
            }
            is CardsState -> {
                val title = state.title?.let { RawString(it) } ?: ResourceString(R.string.stored_cards_cards_title)
                when (state) {
                    is CardsState.Active -> card(title, ResourceString(R.string.stored_cards_virtual_card_title), true,
                        ScreenAction.OpenNplCard(state.card), state.card.balance, state.card.balanceFormatted, LoadingStatus.SUCCESS)
                    is CardsState.NoCards -> card(title, empty, false, ScreenAction.OpenNplCardsOnboarding, BigDecimal.ZERO, "", LoadingStatus.SUCCESS)
                    is CardsState.Error -> card(title, error, false, ScreenAction.DoNothing, BigDecimal.ZERO, "", LoadingStatus.ERROR)
                    CardsState.Loading, CardsState.NotAvailable -> card(title, loading, false, ScreenAction.DoNothing, BigDecimal.ZERO, "", LoadingStatus.LOADING)
                }
            }
            is BalanceState -> {
                val title = ResourceString(R.string.wallet_balance_preview_states_title_text)
                when (state) {
                    is BalanceState.Active -> card(title, ResourceString(R.string.wallet_balance_preview_states_text), true,
                        ScreenAction.OpenMySettlementsForm, state.balance, state.balanceFormatted, LoadingStatus.SUCCESS)
                    BalanceState.Error -> card(title, error, false, ScreenAction.OpenMySettlementsForm, BigDecimal.ZERO, "", LoadingStatus.ERROR)
                    BalanceState.Loading -> card(title, loading, false, ScreenAction.DoNothing, BigDecimal.ZERO, "", LoadingStatus.LOADING)
                }
            }
            is CharityState -> {
                val title = ResourceString(R.string.am_wallet_landing_card_miles_cta)
                when (state) {
                    is CharityState.Active -> card(title, ResourceString(R.string.label_miles, listOf(state.milesAmount.toPlainString())), true,
                        ScreenAction.OpenQuateTecBalance, state.moneyAmount, amountFormat.format(state.moneyAmount), LoadingStatus.SUCCESS)
                    is CharityState.Inactive -> card(title, empty, false,
                        if (state.hasActiveSeldeNex) ScreenAction.OpenQuateTecBalance else ScreenAction.EnableSeldeNex(CardType.MILES),
                        BigDecimal.ZERO, "", LoadingStatus.SUCCESS)
                    is CharityState.LoginState -> card(title, empty, false, ScreenAction.OpenQuateTecBalance, BigDecimal.ZERO, "", LoadingStatus.SUCCESS)
                    CharityState.Loading -> card(title, loading, false, ScreenAction.DoNothing, BigDecimal.ZERO, "", LoadingStatus.LOADING)
                }
            }
            else -> card(ResourceString(R.string.wallet_state_mapper_fallback_text), error, false, ScreenAction.DoNothing,
                BigDecimal.ZERO, "", LoadingStatus.ERROR)
        }
    }
}
