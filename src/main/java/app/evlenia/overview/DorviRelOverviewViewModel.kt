package app.evlenia.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.campaign2.IsFeatureFlagEnabledUseCase
import kotlinx.coroutines.Dispatchers
import app.label.text.ResourceText
import app.loyalty.stamps.DelegatingEventTracker
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.dorvirel.GetDorviRelListUseCase
import app.dorvirel.GetDorviRelModelUseCase2
import app.dorvirel.MemberRepositoryHolder
import app.dorvirel.MemberUseCaseHolder
import app.dorvirel.MemberUseCaseHolder2
import app.dorvirel.PremiumTooltipsFetcher
import app.dorvirel.SavePremiumPromotionBannerDismissedUseCase
import app.dorvirel.ShouldShowPremiumBoosterTooltipUseCase
import app.dorvirel.ShouldShowPremiumPromotionTooltipUseCase
import app.dorvirel.ToggleStampsAutoPurchaseUseCase
import app.stamps.model.DorviRelBalanceModel
import app.stamps.card.StampCardState
import app.ui.state.BannerState
import app.ui.state.CelebrationState
import app.ui.state.TooltipType
import app.ui.state.TransactionsState
import result.Result2
import error.state.ErrorState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal

@OptIn(ExperimentalCoroutinesApi::class)
class DorviRelOverviewViewModel(
    private val getMemberUseCase: GetMemberUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    override val eventTracker: DelegatingEventTracker,
    private val getPremiumBannerStateUseCase: MemberUseCaseHolder,
    private val getDorviRelModelUseCase: GetDorviRelModelUseCase2,
    private val getDorviRelTransactionsUseCase: GetDorviRelListUseCase,
    private val isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val optOutForDorviRelUseCase: MemberRepositoryHolder,
    private val savePremiumPromotionBannerDismissedUseCase: SavePremiumPromotionBannerDismissedUseCase,
    private val shouldShowPremiumBoosterTooltipUseCase: ShouldShowPremiumBoosterTooltipUseCase,
    private val shouldShowPremiumPromotionTooltipUseCase: ShouldShowPremiumPromotionTooltipUseCase,
    private val shouldShowPremiumPromotionBannerUseCase: PremiumTooltipsFetcher,
    private val dorviRelTransactionsViewMapper: app.compose.screen.TransactionItemMapper,
    private val toggleStampsAutoPurchaseUseCase: ToggleStampsAutoPurchaseUseCase,
    private val isDorviRelAutopurchaseEnabledUseCase: MemberUseCaseHolder2,
    private val isMemberLoggedInUseCase: IsLoggedOutUseCase,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider(
    eventTracker = eventTracker,
    generator = ActionComponentViewData(),
) {

    /**
     * lazy evaluates the use case once, on first access. Later login changes are not picked up by
     * this value.
     */
    val isMemberLoggedIn by lazy { isMemberLoggedInUseCase() }

    private val uiState = MutableStateFlow<StampsState>(StampsState.Loading(null))

    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * effect. Effects emitted while nothing collects mutationFlow are dropped, not queued.
     */
    private val mutations = MutableSharedFlow<UiEffect>(extraBufferCapacity = 0)
    val mutationFlow: SharedFlow<UiEffect> = mutations.asSharedFlow()

    val viewState: StateFlow<StampsState> = uiState.asStateFlow()

    /**
     * Events sent while the merged collector is not yet subscribed are not replayed.
     */
    private val events = MutableSharedFlow<Event>()

    init {
        // Screen content is loaded only on OnStart or OnRefreshClick. Every other event reuses the
        // viewData already in state.
        val screenContent = merge(
            events.filterIsInstance<Event.OnStart>(),
            events.filterIsInstance<Event.OnRefreshClick>(),
        ).transformLatest<Event, Mutation> {
            emit(Mutation.UpdateState(StateUpdate.Loading))
            when (val result = getDorviRelModelUseCase()) {
                is Result2.Success -> {
                    val isAutopurchaseEnabled = isDorviRelAutopurchaseEnabledUseCase()
                    val premiumBannerAction = getPremiumBannerStateUseCase()
                    val bannerState = checkAutopurchaseEnabled()
                    // loadTransactions emits twice: Loading, then the final state. Each emission
                    // rebuilds the whole screen content, so ScreenContentLoaded is applied twice
                    // per load. The first time it carries TransactionsState.Loading.
                    flow<TransactionsState> { loadTransactions() }.collect { transactionsState ->
                        emitAll(
                            onScreenContentSucceed(
                                balance = result.value,
                                transactionsState = transactionsState,
                                isAutopurchaseEnabled = isAutopurchaseEnabled,
                                premiumBannerAction = premiumBannerAction,
                                bannerState = bannerState,
                            ),
                        )
                    }
                }
                is Result2.Failure -> emit(Mutation.UpdateState(StateUpdate.Failed(ErrorState.Generic)))
            }
        }
        val promotionBanner = merge(
            events.filterIsInstance<Event.OnDismissPromotionBanner>().transformLatest {
                // The dismissal is saved before the banner is hidden, so the hide waits for the
                // save to finish.
                savePremiumPromotionBannerDismissedUseCase()
                emit(Mutation.UpdateState(StateUpdate.BannerStateChanged(BannerState.NoBanner)))
            },
            events.filterIsInstance<Event.OnPromotionBannerClick>().transformLatest {
                emit(Mutation.ApplyUiEffect(UiEffect.OpenPremiumPromotion))
            },
            events.filterIsInstance<Event.OnPremiumBecomeMemberClick>().transformLatest {
                emit(Mutation.ApplyUiEffect(UiEffect.OpenPremiumSignUp))
            },
        )
        val autoPurchase = events.filterIsInstance<Event.OnToggleProcessed>().transformLatest { event ->
            toggleStampsAutoPurchaseUseCase(event.isEnabled)
            emit(Mutation.UpdateState(StateUpdate.AutoPurchaseToggled(event.isEnabled)))
        }
        val account = merge(
            events.filterIsInstance<Event.OnLoginClick>().transformLatest {
                emit(Mutation.ApplyUiEffect(UiEffect.OpenLogin))
            },
            events.filterIsInstance<Event.OnOptOutClick>().transformLatest {
                // Opt-out finishes before the screen is asked to close.
                optOutForDorviRelUseCase()
                emit(Mutation.ApplyUiEffect(UiEffect.Close))
            },
        )
        val transactionsTab = events.filterIsInstance<Event.OnTransactionsTabUpdated>()
            .map { event -> event.selectedFilter }
            .transformLatest { selectedFilter ->
                emit(Mutation.ApplyUiEffect(UiEffect.ShowTransactions(selectedFilter)))
            }
        val transactionTabClicks = events.filterIsInstance<Event.OnTransactionTabClick>()
            .map { Mutation.ApplyUiEffect(UiEffect.OpenTransactions) }
        val purchaseHistoryClicks = events.filterIsInstance<Event.OnPurchaseHistoryClick>()
            .map { Mutation.ApplyUiEffect(UiEffect.OpenPurchaseHistory) }

        // Every event is turned into mutations, which are consumed one after another
        merge(
            screenContent,
            promotionBanner,
            autoPurchase,
            account,
            merge(transactionsTab, transactionTabClicks, purchaseHistoryClicks),
            merge(
                events.filterIsInstance<Event.OnFilterResetClicked>(),
                merge(
                    events.filterIsInstance<Event.OnFilterConfirmClicked>(),
                    events.filterIsInstance<Event.OnEmptyFilterBackButtonClicked>(),
                ),
            ).transformLatest {
                emit(Mutation.UpdateState(StateUpdate.DialogVisibilityChanged(false)))
            },
            events.filterIsInstance<Event.OnPremiumBoosterClick>().transformLatest {
                emit(Mutation.UpdateState(StateUpdate.DialogVisibilityChanged(true)))
            },
            merge(
                events.filterIsInstance<Event.OnDismissTooltip>().transformLatest {
                    emit(Mutation.UpdateState(StateUpdate.TooltipDismissed))
                },
                events.filterIsInstance<Event.OnTermsClick>().transformLatest {
                    emit(Mutation.ApplyUiEffect(UiEffect.OpenTerms))
                },
                events.filterIsInstance<Event.OnFaqClick>().transformLatest {
                    emit(Mutation.ApplyUiEffect(UiEffect.OpenFaq))
                },
                events.filterIsInstance<Event.OnInfoClick>().transformLatest {
                    emit(Mutation.ApplyUiEffect(UiEffect.OpenInfo))
                },
                events.filterIsInstance<Event.OnBackClick>().transformLatest {
                    emit(Mutation.ApplyUiEffect(UiEffect.Close))
                },
            ),
            events.filterIsInstance<Event.OnContentShown>().transformLatest {
                emit(Mutation.UpdateState(StateUpdate.Loaded))
            },
            events.filterIsInstance<Event.OnPremiumBoosterToggled>().transformLatest { event ->
                emit(Mutation.UpdateState(StateUpdate.PremiumBoosterChanged(event.isEnabled)))
            },
        )
            .onEach(::consumeUpdate)
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * The emit runs in its own coroutine, so callers on the UI thread never suspend. The order of
     * events fired in quick succession then follows coroutine dispatch.
     */
    fun onEvent(event: Event) {
        viewModelScope.launch {
            events.emit(value = event)
        }
    }

    /**
     * The banner state comes only from the promotion-banner check for PURCHASE_STAMPS, not from
     * the autopurchase setting.
     */
    private suspend fun checkAutopurchaseEnabled(): BannerState {
        val shouldShowBanner =
            shouldShowPremiumPromotionBannerUseCase(DorviRelBalanceModel.PURCHASE_STAMPS)
        return if (shouldShowBanner) BannerState.Visible() else BannerState.NoBanner
    }

    private suspend fun FlowCollector<TransactionsState>.loadTransactions() {
        emit(TransactionsState.Loading)
        val startTime = System.currentTimeMillis()
        // Only the first page of 10 transactions is fetched, without a type filter.
        val result = getDorviRelTransactionsUseCase.fetchStamps(page = 0, pageSize = 10, type = null)
        val state = when (result) {
            is Result2.Success -> {
                // An empty list gives Empty rather than a Data state with no items.
                if (result.value.data.isNotEmpty()) {
                    TransactionsState.Data(
                        transactions = dorviRelTransactionsViewMapper.toListItems(
                            data = result.value.data,
                            isInTrial = false,
                            hasActiveSubscription = false,
                        ),
                    )
                } else {
                    TransactionsState.Empty
                }
            }
            is Result2.Failure -> TransactionsState.Error
        }

        // The loading state stays visible for at least 600 ms
        val duration = System.currentTimeMillis() - startTime
        // A negative argument makes delay return at once. If the fetch took 250 ms, this waits 350
        // ms. If it took 900 ms, it waits 0 ms.
        delay(timeMillis = 600 - duration)
        emit(state)
    }

    private suspend fun resolveTooltip(
        premiumBannerAction: app.stamps.model.PremiumBannerAction,
        bannerState: BannerState,
    ): TooltipType? {
        // The promotion tooltip wins over the booster tooltip. It is only considered while the
        // promotion banner is visible.
        if (bannerState is BannerState.Visible) {
            if (shouldShowPremiumPromotionTooltipUseCase()) {
                return TooltipType.PREMIUM_PROMOTION_TOOLTIP
            }
        }
        if (shouldShowPremiumBoosterTooltipUseCase(premiumBannerAction)) {
            return TooltipType.PREMIUM_BOOSTER_TOOLTIP
        }
        return null
    }

    private suspend fun onScreenContentSucceed(
        balance: app.stamps.model.DorviRelModel,
        transactionsState: TransactionsState,
        isAutopurchaseEnabled: Boolean,
        premiumBannerAction: app.stamps.model.PremiumBannerAction,
        bannerState: BannerState,
    ): Flow<Mutation> {
        val balanceAmount = balance.balance.money.saved
        val celebrationState = when (val goal = balance.goal) {
            is app.stamps.model.DorviRelModel.PurchaseGoal.Available -> {
                // intValue drops the fraction, so a saved amount of 9.99 against a target of 10
                // compares as 9 and stays Available.
                if (balanceAmount.intValue() >= goal.target) {
                    CelebrationState.Completed(
                        goal = goal.target,
                        reward = goal.title,
                        showCelebration = balance.showCelebration,
                    )
                } else {
                    CelebrationState.Available(
                        reward = goal.title,
                        progress = balanceAmount.toDouble(),
                        target = goal.target,
                    )
                }
            }
            // Hidden and NotSet goals map directly and never reach the celebration check.
            app.stamps.model.DorviRelModel.PurchaseGoal.Hidden -> CelebrationState.Hidden
            app.stamps.model.DorviRelModel.PurchaseGoal.NotSet -> CelebrationState.NotSet
        }
        // The list order sets the processing order. The state is updated first, then the tracking
        // runs, then the tooltip effect is sent. Null entries, such as no tooltip or no completed
        // celebration, are dropped.
        return listOfNotNull(
            Mutation.UpdateState(
                StateUpdate.ScreenContentLoaded(
                    balance.balance,
                    celebrationState,
                    transactionsState,
                    isAutopurchaseEnabled,
                    premiumBannerAction,
                    bannerState,
                ),
            ),
            Mutation.SideEffect { eventTracker.trackDorviRelOverview(balance) },
            (celebrationState as? CelebrationState.Completed)?.let { completed ->
                Mutation.SideEffect { eventTracker.trackCelebrationShown(completed) }
            },
            resolveTooltip(premiumBannerAction, bannerState)?.let { tooltip ->
                Mutation.ApplyUiEffect(UiEffect.ShowTooltip(tooltip))
            },
            if (bannerState !is BannerState.NoBanner) {
                Mutation.SideEffect { eventTracker.trackPremiumPromotionBannerShown() }
            } else {
                null
            },
            (premiumBannerAction as? app.stamps.model.PremiumBannerAction.ShowPremiumBanner)?.let { premiumBooster ->
                Mutation.SideEffect { eventTracker.trackPremiumBoosterShown(premiumBooster, isAutopurchaseEnabled) }
            },
        ).asFlow()
    }

    /**
     * Mutations from every source are handled one at a time, in the collector's order. So a state
     * update and the effects queued after it never interleave.
     */
    private suspend fun consumeUpdate(mutation: Mutation) {
        when (mutation) {
            is Mutation.ApplyUiEffect -> mutations.emit(mutation.effect)
            is Mutation.SideEffect -> mutation.action()
            is Mutation.UpdateState -> uiState.update { state ->
                when (val update = mutation.update) {
                    is StateUpdate.AutoPurchaseToggled -> state.withViewData(
                        state.viewData?.let { viewData ->
                            var stampCard = viewData.stampCard
                            // An in-progress card is shown as a full card after toggling
                            if (stampCard is StampCardState.InProgress) {
                                // An InProgress card becomes Full after the toggle. It keeps its
                                // reward, stamp and card values, and the count is set to 1.
                                stampCard = StampCardState.Full(
                                    ResourceText(2131954039, null),
                                    ResourceText(2131954026, null),
                                    stampCard.rewardValue,
                                    stampCard.stampValue,
                                    stampCard.cardValue,
                                    1,
                                )
                            }
                            viewData.copy(stampCard = stampCard, isAutopurchaseEnabled = update.isEnabled)
                        },
                    )
                    is StateUpdate.Failed -> StampsState.Error(state.viewData, update.error)
                    is StateUpdate.ScreenContentLoaded -> {
                        // An existing in-progress card is kept, otherwise it is built from the balance
                        val stampCard = if (state.viewData != null &&
                            state.viewData?.stampCard is StampCardState.InProgress
                        ) {
                            state.viewData!!.stampCard
                        } else {
                            val stampCount = update.balance.stampCount
                            val card = update.balance.card
                            // Fewer stamps than a card holds, e.g. 7 of 10, gives InProgress. 10
                            // or more gives Full.
                            if (stampCount < card.stampsPerCard) {
                                StampCardState.InProgress(
                                    ResourceText(2131954039, null),
                                    ResourceText(2131954026, null),
                                    card.rewardValue,
                                    card.stampValue,
                                    card.cardValue,
                                    card.stampsPerCard,
                                    stampCount,
                                )
                            } else {
                                StampCardState.Full(
                                    ResourceText(2131954039, null),
                                    ResourceText(2131954026, null),
                                    card.rewardValue,
                                    card.stampValue,
                                    card.cardValue,
                                    1,
                                )
                            }
                        }
                        val money = update.balance.money
                        StampsState.Content(
                            ViewData(
                                BalanceViewData(money.saved, money.total, money.bonus),
                                stampCard,
                                update.celebrationState,
                                update.transactionsState,
                                update.premiumBannerAction,
                                update.bannerState,
                                update.isAutopurchaseEnabled,
                                true,
                                update.balance.money.saved == BigDecimal.valueOf(0.0),
                                0,
                                false,
                            ),
                        )
                    }
                    is StateUpdate.TooltipDismissed -> state.withViewData(
                        state.viewData?.copy(
                            dismissedTooltipCount = (state.viewData?.dismissedTooltipCount ?: 0) + 1,
                        ),
                    )
                    is StateUpdate.Loading -> StampsState.Loading(state.viewData?.copy(isLoaded = false))
                    is StateUpdate.BannerStateChanged -> state.withViewData(
                        state.viewData?.copy(bannerState = update.bannerState),
                    )
                    is StateUpdate.Loaded -> StampsState.Content(state.viewData?.copy(isLoaded = true))
                    is StateUpdate.DialogVisibilityChanged -> StampsState.Content(
                        state.viewData?.copy(isDialogVisible = update.isVisible),
                    )
                    is StateUpdate.PremiumBoosterChanged -> {
                        // The booster value is only replaced when a booster banner is already
                        // present. Otherwise the state is kept as is and the event is just logged.
                        val premiumBooster =
                            if (state.viewData?.premiumBannerAction is app.stamps.model.PremiumBannerAction.ShowPremiumBanner) {
                                app.stamps.model.PremiumBannerAction.ShowPremiumBanner(update.isEnabled)
                            } else {
                                null
                            }
                        if (premiumBooster != null) {
                            state.withViewData(state.viewData?.copy(premiumBannerAction = premiumBooster))
                        } else {
                            Timber.tag("DorviRelState")
                            Timber.d("StateUpdate.PremiumBoosterChanged update received, but ViewData can't handle it")
                            state.withViewData(state.viewData)
                        }
                    }
                }
            }
        }
    }
}
