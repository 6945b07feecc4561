/*
 * Builds the wallet landing screen state. Each time the member flow emits, the wallet is loaded
 * again through getWalletUseCase, mapped into components and written into _state. A second
 * collector watches those components and rewrites the header with a formatted total or an error
 * status. All changes to the shared _state go through update, so the two collectors never
 * overwrite each other's fields. Screen views are reported under a path whose last segment depends
 * on the premium check made at construction.
 */
package app.hilt3

import com.eldevex.albertheijn.R

import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.label.text.ResourceString
import app.member.holder.IsMemberActiveUseCase
import app.member.holder.ObserveMemberUseCase
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.wallet.usecase.GetWalletUseCase
import app.wallet.usecase.PremiumAccessChecker
import app.wallet.viewdata.ComponentViewData
import app.wallet.viewdata.HeaderViewData
import app.wallet.viewdata.LoadingStatus
import app.wallet.viewdata.WalletLandingViewData
import wallet.balance.CardUiMapper
import wallet.balance.WalletBalancePreviewStates
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class WalletLandingViewModel2(
    hasPremiumSubscriptionUseCase: IsMemberActiveUseCase,
    private val walletAmountFormatter: CardUiMapper,
    private val getWalletUseCase: GetWalletUseCase,
    private val mapper: WalletBalancePreviewStates,
    private val eventTracker: EventTracker,
    private val getAccountTypeAnalyticsUseCase: PremiumAccessChecker,
    observeMemberUseCase: ObserveMemberUseCase,
) : ViewModel(), ScreenViewProvider {

    /**
     * The premium or regular suffix is decided once, when the view model is created, so a later
     * subscription change does not alter the tracked screen path.
     */
    private val analyticsScreen = DefaultScreenViewProvider(
        "/mijn-tegoed/" + if (getAccountTypeAnalyticsUseCase.hasPremiumSubscriptionUseCase.hasPremiumSubscription) {
            "premium"
        } else {
            "regular"
        },
        eventTracker,
    )
    override fun getScreenViewEvent() = analyticsScreen.getScreenViewEvent()
    override fun getEventTracker() = eventTracker


    private val _state = MutableStateFlow(WalletLandingViewData())
    val uiState = _state.asStateFlow()

    /**
     * The subscription flag is read once here, and the wrapped MutableStateFlow is not kept, so
     * this flow holds that first value.
     */
    val hasPremium = MutableStateFlow(hasPremiumSubscriptionUseCase.hasPremiumSubscription).asStateFlow()

    private val eventChannel = SingleLiveEventFlow<Unit>()
    val events = eventChannel.asFlow()

    /**
     * Filtering on components stops recalculateTotal from triggering itself: its own header update
     * emits a new state with the same components, which is dropped here. The first collected state
     * also runs a recalculation.
     */
    init {
        // Keeps the header total in sync with the loaded components.
        _state
            .distinctUntilChangedBy { it.components }
            .onEach { recalculateTotal() }
            .launchIn(viewModelScope)

        observeMemberUseCase.memberRepository.memberFlow()
            .flatMapLatest {
                // flatMapLatest cancels a wallet load that is still running when the member flow
                // emits again.
                getWalletUseCase()
            }
            .map { mapper.map(it) }
            .catch {
                _state.update { it.copy(headerInfo = it.headerInfo.copy(loadingStatus = LoadingStatus.ERROR)) }
            }
            .onEach { components ->
                _state.update { it.copy(components = components) }
            }
            .launchIn(viewModelScope)
    }

    private fun recalculateTotal() = _state.update {
        val currentHeaderInfo = it.headerInfo

        // An empty list, or any single component in ERROR, marks the whole header as ERROR and
        // keeps its previous text.
        if (it.components.isEmpty() || it.components.any { it.loadingStatus == LoadingStatus.ERROR }) {
            it.copy(headerInfo = currentHeaderInfo.copy(loadingStatus = LoadingStatus.ERROR))
        } else {
            val activeLoyaltyCards = it.components.filterIsInstance<ComponentViewData.LoyaltyViewData>().filter { it.isActive }
            val activeTemporaryCards = it.components.filterIsInstance<ComponentViewData.TemporaryProgramViewData>().filter { it.isDoubleSavingsAvailable }

            // If no loyalty card is active, the activate prompt is shown even when temporary
            // programs have amounts.
            val headerText = if (activeLoyaltyCards.isEmpty()) {
                ResourceString(R.string.activate_account)
            } else {
                // Temporary amounts count only when at least one loyalty card is active. Example:
                // active loyalty cards of 5.00 and 2.50 plus one double-savings program of 1.25
                // give a total of 8.75, which is converted to Double before formatting.
                val totalTemporary = activeTemporaryCards.fold(BigDecimal.valueOf(0)) { acc, it -> acc + it.amount }
                val totalLoyalty = activeLoyaltyCards.fold(BigDecimal.valueOf(0)) { acc, it -> acc + it.amount }
                val total = totalLoyalty + totalTemporary
                ResourceString(R.string.total_balance_from_cards, listOf(walletAmountFormatter.formatter.format(total.toDouble())))
            }
            it.copy(headerInfo = HeaderViewData(headerText, LoadingStatus.SUCCESS))
        }
    }
}
