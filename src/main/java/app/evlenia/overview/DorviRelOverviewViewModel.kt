/*
 * Runs the purchase stamps overview screen. Events passed to onEvent go into one shared stream and
 * are split by type into five action streams: screen content, navigation, state changes, opt-out
 * and autopurchase. Each action is handled in turn by consumeUpdate, which sends a one-off effect
 * on mutationFlow, runs a block or rewrites viewState. A load fetches the stamps model, membership
 * flags, banner and tooltip decisions and the first page of transactions, then builds the ShowData
 * view data, including the booklet grid and the goal celebration. The isContentLoaded flag is set
 * by the first loaded data and changes how a later NotFound error is shown.
 */
package app.evlenia.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.compose.screen.TransactionItemMapper
import app.dorvirel.GetDorviRelListUseCase
import app.dorvirel.GetDorviRelModelUseCase as GetDorviRelModelUseCase2
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.member.holder.GetMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.dorvirel.MemberUseCaseHolder
import app.dorvirel.MemberRepositoryHolder
import app.dorvirel.MemberUseCaseHolder2
import app.dorvirel.MembershipConstants
import app.dorvirel.PremiumTooltipsFetcher
import app.dorvirel.SavePremiumPromotionBannerDismissedUseCase
import app.dorvirel.ShouldShowPremiumBoosterTooltipUseCase
import app.dorvirel.ShouldShowPremiumPromotionTooltipUseCase
import app.dorvirel.ToggleStampsAutoPurchaseUseCase
import app.goal.ui.BannerClick
import app.label.text.ResourceString
import app.member.holder.IsLoggedOutUseCase
import nl.ah.appie.member.domain.model.MembershipModel
import app.util.result.ApiError
import app.promotion.PromotionDismissKey
import app.result2.FetchResult
import app.stamps.model.DorviRelBalanceModel
import app.stamps.model.DorviRelModel
import app.stamps.model.PremiumBannerAction
import app.stamps4.StampsState as BookletState
import app.evlenia.overview.MviAction as Mutation
import app.evlenia.overview.PurchaseOverviewEffect as UiEffect
import app.evlenia.overview.PurchaseOverviewEvent as StateUpdate
import app.evlenia.overview.StampsEvent as Event
import app.evlenia.overview.ViewState as StampsState
import app.tracking6.EventTracker
import app.ui.state.BannerState
import app.ui.state.CelebrationState
import app.ui.state.TooltipType
import app.ui.state.TransactionsState
import com.eldevex.albertheijn.R
import error.state.ErrorState
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Result2
import timber.log.Timber

/**
 * Holds the screen state and the outgoing effects. Callers send input only through onEvent, read
 * state from viewState and collect navigation, tooltips and error dialogs from mutationFlow.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DorviRelOverviewViewModel internal constructor(
    private val getMemberUseCase: GetMemberUseCase,
    private val observeMemberUseCase: ObserveMemberUseCase,
    override val eventTracker: EventTracker,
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
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("koopzegels", eventTracker) {

    /**
     * Evaluated once, on first read, and never refreshed, so a later login or logout is not
     * reflected in this value.
     */
    val isMemberLoggedIn by lazy { !isMemberLoggedInUseCase.isLoggedOut() }

    /**
     * Starts as Loading with no view data, so the screen shows a loader until the first DataLoaded
     * or BlockingError arrives.
     */
    private val uiState = MutableStateFlow<StampsState>(StampsState.Loading(null))

    /**
     * With no replay and no extra buffer, an emit waits until current collectors take the effect.
     * With no collector subscribed, the effect is dropped rather than kept for later.
     */
    private val mutations = MutableSharedFlow<UiEffect>(extraBufferCapacity = 0)
    /**
     * Read-only view of the effects, so only consumeUpdate can emit them.
     */
    val mutationFlow: SharedFlow<UiEffect> = mutations.asSharedFlow()

    /**
     * Read-only view of uiState. Every state change goes through uiState.update in consumeUpdate.
     */
    val viewState: StateFlow<StampsState> = uiState.asStateFlow()

    /** True once the screen content has been shown (a later NotFound then blocks the screen). */
    val isContentLoaded = MutableStateFlow(false)

    /**
     * Single hub that every stream below filters by event type, so one event can reach several
     * streams at once.
     */
    private val events = MutableSharedFlow<Event>()

    /**
     * Wires all streams once per ViewModel. They are collected on Dispatchers.Default inside
     * viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        // Screen content is loaded on Init and on a retry; every other event reuses the view data
        // already in state.
        val screenContent = merge(
            ScreenContentFlow(events),
            ScreenContentSecondaryFlow(events),
            TransactionsFlow(events).map { Event.RetryLoadingTransactions },
        ).transformLatest<Event, Mutation> {
            // Runs before the model fetch, for every trigger of a screen load.
            ScreenContentEmitter()(this)
            // Takes only the first value of the model flow. Because of transformLatest, a new load
            // trigger cancels a load still in progress, including the transactions delay.
            when (val result = getDorviRelModelUseCase().first()) {
                is Result2.Success -> {
                    // The autopurchase flag, the booster banner action and the promotion banner
                    // state are read once per load and reused for both DataLoaded emissions.
                    val isAutopurchaseEnabled = isDorviRelAutopurchaseEnabledUseCase()
                    val premiumBannerAction = getPremiumBannerStateUseCase()
                    val bannerState = checkAutopurchaseEnabled()
                    // loadTransactions emits twice: Loading, then the final state. Each emission
                    // rebuilds the whole screen content, so DataLoaded is applied twice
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
                is Result2.Failure -> emit(Mutation.UpdateState(StateUpdate.BlockingError(errorState(result.error))))
            }
        }
        // Each navigation event becomes an ApplyUiEffect Navigate action. State is not touched,
        // except where an unshown continuation adds actions of its own.
        val navigation = merge(
            events.filterIsInstance<Event.ShowTermsAndConditions>().transformLatest<Event.ShowTermsAndConditions, Mutation> { TermsFlatMapContinuation().invoke(this, it) },
            events.filterIsInstance<Event.ShowPrivacyPolicy>().map { navigate(OverviewEffect.Privacy) },
            events.filterIsInstance<Event.ShowHowItWorks>().map { navigate(OverviewEffect.HowItWorks) },
            FilterIsInstanceFlow(events as MutableSharedFlow<Any?>).transformLatest<Event.ShowTransactionsOverview?, Mutation> { FlatMapLatestContinuation()(this, Event.ShowTransactionsOverview) },
            events.filterIsInstance<Event.WebLinkActivated>().map { navigate(OverviewEffect.DorviRelFullFaq(it.url)) },
            events.filterIsInstance<Event.TogglePremiumBooster>().map { navigate(OverviewEffect.StampsBoosterDialog(it.enabled)) },
            events.filterIsInstance<Event.OptOut>().map { navigate(OverviewEffect.OptOutConfirmationDialog(it.canOptOut)) },
            events.filterIsInstance<Event.RedeemDorviRel>().map { navigate(OverviewEffect.RedeemQRScreen) },
            events.filterIsInstance<Event.PromotionBannerActivated>().map { navigate(OverviewEffect.PremiumPromotionDialog()) },
            events.filterIsInstance<Event.OnSavingGoalInteraction>().map { navigate(savingGoalDestination(it.interaction)) },
        )
        // Small in-place edits of the current view data, driven by booster results, the too-young
        // alert and promotion banner dismissal.
        val stateChanges = merge(
            events.filterIsInstance<Event.TogglePremiumBoosterSuccess>().map {
                // Carries the new booster setting. consumeUpdate applies it only while the booster
                // banner is shown.
                Mutation.UpdateState(StateUpdate.PremiumBoosterChanged(it.isEnabled))
            },
            TogglePremiumBoosterFlow2(events.filterIsInstance<Event.TogglePremiumBoosterCancelled>()),
            events.filterIsInstance<Event.ChangeTooYoungErrorVisibilityEvent>().map {
                // Toggles only the alert flag. The flag is also kept across reloads by DataLoaded.
                Mutation.UpdateState(StateUpdate.ChangeTooYoungErrorVisibility(it.isVisible))
            },
            events.filterIsInstance<Event.PromotionBannerDismissed>().transformLatest {
                // The dismissal is saved before the banner is hidden.
                savePremiumPromotionBannerDismissedUseCase(PromotionDismissKey.PURCHASE_STAMPS)
                // NoBanner also makes resolveTooltip skip the promotion tooltip on the next load.
                emit(Mutation.UpdateState(StateUpdate.PremiumPromoBannerDataUpdated(BannerState.NoBanner)))
            },
        )
        // A second confirmation while an opt-out request runs cancels the first request and starts
        // again.
        val optOut = events.filterIsInstance<Event.OptOutConfirmed>().transformLatest<Event, Mutation> {
            OptOutFlowSuccessBuilder()(this)
            // Sends the membership update with the DIGITAL_AH_STAMPS value through the repository
            // held by optOutForDorviRelUseCase.
            when (val result = optOutForDorviRelUseCase.memberRepository.updateMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
                is Result2.Success -> emit(navigate(OverviewEffect.OptOutSuccessDialog))
                is Result2.Failure -> {
                    // Restores ShowData with the current view data before the failure dialog is
                    // sent, so the screen leaves any state set for the request.
                    emit(Mutation.UpdateState(StateUpdate.ShowCurrentData))
                    emit(navigate(OverviewEffect.OptOutFailureDialog(result.error)))
                }
            }
        }
        // A toggle and a retry share one transformLatest, so a retry cancels a toggle request that
        // is still running.
        val autopurchase = merge(
            events.filterIsInstance<Event.ToggleStampsAutopurchase>(),
            events.filterIsInstance<Event.ToggleStampsAutopurchaseRetry>(),
        ).transformLatest<Event, Mutation> {
            // On success the returned value becomes the new autopurchase flag in state. On failure
            // the view data stays as it was and only an error effect is sent.
            when (val result = toggleStampsAutoPurchaseUseCase()) {
                is Result2.Success -> emit(Mutation.UpdateState(StateUpdate.AutopurchaseStateChanged(result.value)))
                is Result2.Failure -> emit(Mutation.ApplyUiEffect(UiEffect.ChangePauseStateError(result.error)))
            }
        }

        // Every event is turned into actions, which are consumed one after another.
        merge(screenContent, navigation, stateChanges, optOut, autopurchase)
            .onEach(::consumeUpdate)
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * The emit runs in a coroutine because it can suspend on the unbuffered events flow, and
     * onEvent must not block the caller.
     */
    fun onEvent(event: Event) {
        viewModelScope.launch {
            events.emit(value = event)
        }
    }

    /**
     * Wraps a destination in the Navigate effect, which consumeUpdate sends on mutationFlow.
     */
    private fun navigate(destination: OverviewEffect) = Mutation.ApplyUiEffect(UiEffect.Navigate(destination))

    /** The goal banner edits the goal it shows; the promotion banner adds a new goal. */
    private fun savingGoalDestination(interaction: BannerClick): OverviewEffect = when (interaction) {
        is BannerClick.OnGoalBannerClick -> OverviewEffect.EditGoalScreen(interaction.title, interaction.target)
        is BannerClick.OnPromotionBannerClick -> OverviewEffect.AddGoalScreen
    }

    /**
     * Conditions are checked in order. NotFound maps to HttpNotFound only after content has
     * loaded; before that it falls through to GeneralError. Generic NoConnection maps to
     * NoConnection, BackendIssue and BackendUnavailable map to TechnicalError, and anything else
     * becomes GeneralError.
     */
    private fun errorState(error: FetchResult): ErrorState = when {
        error is FetchResult.NotFound && isContentLoaded.value -> ErrorState.HttpNotFound
        error is FetchResult.Generic && error.error == ApiError.NoConnection -> ErrorState.NoConnection
        error is FetchResult.Generic && (error.error == ApiError.BackendIssue || error.error == ApiError.BackendUnavailable) -> ErrorState.TechnicalError
        else -> ErrorState.GeneralError
    }

    /**
     * Decides whether the premium promotion banner is shown, using the purchase stamps dismiss
     * key. True gives DefaultBanner and false gives NoBanner.
     */
    private suspend fun checkAutopurchaseEnabled(): BannerState {
        val shouldShowBanner =
            shouldShowPremiumPromotionBannerUseCase(PromotionDismissKey.PURCHASE_STAMPS)
        return if (shouldShowBanner) BannerState.DefaultBanner() else BannerState.NoBanner
    }

    /**
     * Always emits twice: Loading first, then Data, Empty or Error. The caller rebuilds the screen
     * for each emission.
     */
    private suspend fun FlowCollector<TransactionsState>.loadTransactions() {
        emit(TransactionsState.Loading)
        val startTime = System.currentTimeMillis()
        // Page 0 with page size 10 asks for the first 10 transactions of every type, since type is
        // null.
        val result = getDorviRelTransactionsUseCase.fetchStamps(page = 0, pageSize = 10, type = null)
        val state = when (result) {
            is Result2.Success -> {
                // A successful but empty page shows Empty, not an empty Data list.
                if (result.value.data.isNotEmpty()) {
                    TransactionsState.Data(
                        dorviRelTransactionsViewMapper.toListItems(result.value.data, false, false),
                    )
                } else {
                    TransactionsState.Empty
                }
            }
            is Result2.Failure -> TransactionsState.Error
        }
        // The loading state stays visible for at least 600 ms
        val duration = System.currentTimeMillis() - startTime
        // Keeps Loading visible for at least 600 ms in total. If the fetch took 250 ms, this waits
        // 350 ms; if it took 800 ms, the argument is -200 and delay returns at once.
        delay(timeMillis = 600 - duration)
        emit(state)
    }

    /**
     * Returns at most one tooltip. The promotion tooltip wins, but only when a promotion banner is
     * shown. Otherwise the booster tooltip is offered for the current banner action, and null
     * means no tooltip.
     */
    private suspend fun resolveTooltip(
        premiumBannerAction: app.stamps.model.PremiumBannerAction,
        bannerState: BannerState,
    ): TooltipType? {
        if (bannerState !is BannerState.NoBanner) {
            if (shouldShowPremiumPromotionTooltipUseCase()) {
                return TooltipType.PREMIUM_PROMOTION_TOOLTIP
            }
        }
        if (shouldShowPremiumBoosterTooltipUseCase(premiumBannerAction)) {
            return TooltipType.PREMIUM_BOOSTER_TOOLTIP
        }
        return null
    }

    /**
     * Turns one loaded model and one transactions state into a short flow of actions. The
     * DataLoaded update comes first, then an optional tooltip effect.
     */
    private suspend fun onScreenContentSucceed(
        balance: app.stamps.model.DorviRelModel,
        transactionsState: TransactionsState,
        isAutopurchaseEnabled: Boolean,
        premiumBannerAction: app.stamps.model.PremiumBannerAction,
        bannerState: BannerState,
    ): Flow<Mutation> {
        // The total balance decides whether the saving goal is reached.
        val balanceAmount = balance.balance.money.total
        val celebrationState = when (val goal = balance.goal) {
            is app.stamps.model.DorviRelModel.PurchaseGoal.Available -> {
                // The total is compared as toInt(), so a balance of 49.99 against a target of 50
                // compares as 49 and stays Available, while exactly 50 gives Completed.
                if (balanceAmount.toInt() >= goal.target) {
                    CelebrationState.Completed(goal.title, goal.target, balance.showCelebration)
                } else {
                    CelebrationState.Available(goal.title, balanceAmount.toDouble(), goal.target)
                }
            }
            // Hidden and NotSet goals map one to one, carrying no amounts.
            app.stamps.model.DorviRelModel.PurchaseGoal.Hidden -> CelebrationState.Hidden
            app.stamps.model.DorviRelModel.PurchaseGoal.NotSet -> CelebrationState.NotSet
        }
        // The list order sets the processing order. The state is updated first, then the tooltip
        // effect is sent. A null entry, such as no tooltip, is dropped.
        return listOfNotNull(
            Mutation.UpdateState(
                StateUpdate.DataLoaded(
                    balance.balance,
                    celebrationState,
                    transactionsState,
                    isAutopurchaseEnabled,
                    premiumBannerAction,
                    bannerState,
                ),
            ),
            resolveTooltip(premiumBannerAction, bannerState)?.let { tooltip ->
                Mutation.ApplyUiEffect(UiEffect.ShowTooltip(tooltip))
            },
        ).asFlow()
    }

    /** The stamp card: full booklets and the stamps on the current one. */
    private fun booklet(balance: DorviRelBalanceModel): BookletState {
        // Builds the stamp card from the points, with the card size taken from fullBookletTarget.
        val points = balance.points
        // The card size sets the grid layout below.
        val perCard = points.fullBookletTarget
        // A count of exactly 1 uses the singular voucher label; 0 and counts above 1 use the
        // plural one.
        return BookletState.Available(
            stampsTitleLabel = ResourceString(R.string.campaign_stamp_collecting_title),
            fullBookletsLabel = ResourceString(if (points.fullBooklets == 1) R.string.campaign_stamp_collecting_voucher_one else R.string.campaign_stamp_collecting_voucher_more),
            fullBookletsCount = points.fullBooklets,
            stampsOnCurrentCard = points.current,
            stampsPerCard = perCard,
            numberOfColumn = if (perCard % 5 == 0) 5 else 4,
        )
    }

    /**
     * Runs for each action in the order the merged stream delivers it, so state updates and
     * effects never overlap. State rewrites go through update, which applies the change
     * atomically.
     */
    private suspend fun consumeUpdate(mutation: Mutation) {
        when (mutation) {
            is Mutation.ApplyUiEffect -> mutations.emit(mutation.effect)
            is Mutation.SideEffect -> mutation.action()
            is Mutation.UpdateState -> uiState.update { state ->
                when (val update = mutation.update) {
                    is StateUpdate.DataLoaded -> {
                        // From here on, a NotFound error is shown as HttpNotFound instead of a
                        // general error.
                        isContentLoaded.value = true
                        // Each DataLoaded builds fresh view data, but the redraw counter and the
                        // too-young alert flag are carried over from the previous view data, or
                        // start at 0 and false.
                        val money = update.balanceModel.money
                        StampsState.ShowData(
                            DorviRelBookletMviViewData(
                                balance = BalanceViewData(money.total, money.earnings, money.investment),
                                bookletViewData = booklet(update.balanceModel),
                                goal = update.goal,
                                transactionsState = update.transactions,
                                savingsBoosterBannerState = update.savingsBoosterBannerState,
                                premiumPromotionBannerViewData = update.premiumPromotionBannerViewData,
                                isAutopurchaseEnabled = update.isAutopurchaseEnabled,
                                redeemButtonIsVisible = money.total.signum() > 0,
                                // Stamps can only be stopped with an empty balance (the backend refuses otherwise).
                                canOptOut = money.total.signum() == 0,
                                invalidateCounter = state.viewData?.invalidateCounter ?: 0,
                                isTooYoungAlertVisible = state.viewData?.isTooYoungAlertVisible ?: false,
                            ),
                        )
                    }
                    is StateUpdate.BlockingError -> StampsState.ShowError(state.viewData, update.type)
                    is StateUpdate.ChangeTooYoungErrorVisibility -> state.withViewData(state.viewData?.copy(isTooYoungAlertVisible = update.isVisible))
                    // Keeps the existing view data under the loader, so it can be shown again
                    // without a refetch.
                    StateUpdate.LoadingStarted -> StampsState.Loading(state.viewData)
                    // Redraws the current data (a cancelled booster dialog resets its switch).
                    StateUpdate.Invalidate -> state.withViewData(state.viewData?.let { it.copy(invalidateCounter = it.invalidateCounter + 1) })
                    // Returns to ShowData with whatever view data exists, which may be null if
                    // nothing has loaded yet.
                    StateUpdate.ShowCurrentData -> StampsState.ShowData(state.viewData)
                    is StateUpdate.PremiumBoosterChanged -> {
                        // The booster flag is replaced only when the current view data already
                        // shows the booster banner. A hidden banner, or no view data, leaves the
                        // state unchanged and only logs a debug message.
                        val premiumBooster =
                            if (state.viewData?.premiumBannerAction is app.stamps.model.PremiumBannerAction.ShowPremiumBanner) {
                                app.stamps.model.PremiumBannerAction.ShowPremiumBanner(update.isEnabled)
                            } else {
                                null
                            }
                        if (premiumBooster != null) {
                            state.withViewData(state.viewData?.copy(savingsBoosterBannerState = premiumBooster))
                        } else {
                            Timber.tag("DorviRelState")
                            Timber.d("StateUpdate.PremiumBoosterChanged update received, but ViewData can't handle it")
                            state.withViewData(state.viewData)
                        }
                    }
                    is StateUpdate.AutopurchaseStateChanged -> state.withViewData(state.viewData?.copy(isAutopurchaseEnabled = update.isEnabled))
                    is StateUpdate.PremiumPromoBannerDataUpdated -> state.withViewData(state.viewData?.copy(premiumPromotionBannerViewData = update.bannerViewData))
                }
            }
        }
    }
}

/** The booster banner is offered to members who saved with purchase stamps, as on or off. */
private operator fun MemberUseCaseHolder.invoke(): PremiumBannerAction {
    // Members without DIGITAL_AH_STAMPS get HidePremiumBanner. Members who have it get
    // ShowPremiumBanner, switched on when they also have DIGITAL_AH_STAMPS_BOOSTER.
    val member = getMemberUseCase.getMemberState()
    return if (member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
        PremiumBannerAction.ShowPremiumBanner(member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER))
    } else {
        PremiumBannerAction.HidePremiumBanner
    }
}

/** Whether the member buys purchase stamps automatically. */
private operator fun MemberUseCaseHolder2.invoke(): Boolean =
    getMemberUseCase.getMemberState().hasMembership(MembershipConstants.digitalAhStampsOn)

/**
 * Short accessors that let consumeUpdate read the effect, block and state update of each action
 * kind.
 */
private val Mutation.ApplyUiEffect.effect get() = uiEffect
private val Mutation.SideEffect.action get() = block
private val Mutation.UpdateState.update get() = stateUpdate
/**
 * Maps premiumBannerAction onto savingsBoosterBannerState, which consumeUpdate checks before
 * changing the booster flag.
 */
private val DorviRelBookletMviViewData.premiumBannerAction get() = savingsBoosterBannerState

/** The first page of [pageSize] purchase stamps transactions (of [type], or all), or the failure that ended the fetch. */
private suspend fun GetDorviRelListUseCase.fetchStamps(page: Int, pageSize: Int, type: String?) = try {
    // The offset is page times pageSize: page 0 starts at 0, and page 2 with size 10 would start
    // at 20.
    Result2.Success(fetchStamps(offset = page * pageSize, limit = pageSize, key = type))
} catch (cancellation: kotlinx.coroutines.CancellationException) {
    // Cancellation is rethrown so that a newer load started by transformLatest can stop this
    // fetch, instead of the cancellation being turned into a Failure.
    throw cancellation
} catch (failure: Exception) {
    Timber.w(failure, "purchase stamps transactions")
    // Any other exception is logged and returned as a Failure, which loadTransactions shows as
    // TransactionsState.Error.
    Result2.Failure(failure)
}
