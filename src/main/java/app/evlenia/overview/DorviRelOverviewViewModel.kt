package app.evlenia.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import app.compose.screen.TransactionItemMapper
import app.dorvirel.GetDorviRelListUseCase
import app.dorvirel.GetDorviRelModelUseCase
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
import app.stamps4.StampsState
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

@OptIn(ExperimentalCoroutinesApi::class)
class DorviRelOverviewViewModel internal constructor(
    override val eventTracker: EventTracker,
    private val getPremiumBannerStateUseCase: MemberUseCaseHolder2,
    private val getDorviRelModelUseCase: GetDorviRelModelUseCase,
    private val getDorviRelTransactionsUseCase: GetDorviRelListUseCase,
    private val optOutForDorviRelUseCase: MemberRepositoryHolder,
    private val savePremiumPromotionBannerDismissedUseCase: SavePremiumPromotionBannerDismissedUseCase,
    private val shouldShowPremiumBoosterTooltipUseCase: ShouldShowPremiumBoosterTooltipUseCase,
    private val shouldShowPremiumPromotionTooltipUseCase: ShouldShowPremiumPromotionTooltipUseCase,
    private val shouldShowPremiumPromotionBannerUseCase: PremiumTooltipsFetcher,
    private val dorviRelTransactionsViewMapper: TransactionItemMapper,
    private val toggleStampsAutoPurchaseUseCase: ToggleStampsAutoPurchaseUseCase,
    private val isMemberLoggedOutUseCase: IsLoggedOutUseCase,
) : ViewModel(), ScreenViewProvider by DefaultScreenViewProvider("koopzegels", eventTracker) {

    private val uiState = MutableStateFlow<ViewState>(ViewState.Loading(null))

    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * effect. Effects emitted while nothing collects mutationFlow are dropped, not queued.
     */
    private val mutations = MutableSharedFlow<PurchaseOverviewEffect>(extraBufferCapacity = 0)
    val mutationFlow: SharedFlow<PurchaseOverviewEffect> = mutations.asSharedFlow()

    val viewState: StateFlow<ViewState> = uiState.asStateFlow()

    /** True once the screen content has been shown (a later NotFound then blocks the screen). */
    val isContentLoaded = MutableStateFlow(false)

    /**
     * Events sent while the merged collector is not yet subscribed are not replayed.
     */
    val events = MutableSharedFlow<StampsEvent>()

    init {
        // Screen content is loaded on Init and on a retry; every other event reuses the view data
        // already in state.
        val screenContent = merge(
            ScreenContentFlow(events),
            ScreenContentSecondaryFlow(events),
            TransactionsFlow(events).map { StampsEvent.RetryLoadingTransactions },
        ).transformLatest<StampsEvent, MviAction> {
            ScreenContentEmitter()(this)
            when (val result = getDorviRelModelUseCase().first()) {
                is Result2.Success -> {
                    val isAutopurchaseEnabled = isAutopurchaseEnabled()
                    val premiumBannerAction = premiumBannerAction()
                    val bannerState = promotionBannerState()
                    // The transactions emit twice: Loading, then the final state; each emission
                    // rebuilds the screen content.
                    loadTransactions().collect { transactionsState ->
                        emitAll(
                            onScreenContentSucceed(result.value, transactionsState, isAutopurchaseEnabled, premiumBannerAction, bannerState),
                        )
                    }
                }
                is Result2.Failure -> emit(MviAction.UpdateState(PurchaseOverviewEvent.BlockingError(errorState(result.error))))
            }
        }
        val navigation = merge(
            events.filterIsInstance<StampsEvent.ShowTermsAndConditions>().transformLatest<StampsEvent.ShowTermsAndConditions, MviAction> { TermsFlatMapContinuation().invoke(this, it) },
            events.filterIsInstance<StampsEvent.ShowPrivacyPolicy>().map { navigate(OverviewEffect.Privacy) },
            events.filterIsInstance<StampsEvent.ShowHowItWorks>().map { navigate(OverviewEffect.HowItWorks) },
            FilterIsInstanceFlow(events as MutableSharedFlow<Any?>).transformLatest<StampsEvent.ShowTransactionsOverview?, MviAction> { FlatMapLatestContinuation()(this, StampsEvent.ShowTransactionsOverview) },
            events.filterIsInstance<StampsEvent.WebLinkActivated>().map { navigate(OverviewEffect.DorviRelFullFaq(it.url)) },
            events.filterIsInstance<StampsEvent.TogglePremiumBooster>().map { navigate(OverviewEffect.StampsBoosterDialog(it.enabled)) },
            events.filterIsInstance<StampsEvent.OptOut>().map { navigate(OverviewEffect.OptOutConfirmationDialog(it.canOptOut)) },
            events.filterIsInstance<StampsEvent.RedeemDorviRel>().map { navigate(OverviewEffect.RedeemQRScreen) },
            events.filterIsInstance<StampsEvent.PromotionBannerActivated>().map { navigate(OverviewEffect.PremiumPromotionDialog()) },
            events.filterIsInstance<StampsEvent.OnSavingGoalInteraction>().map { navigate(savingGoalDestination(it.interaction)) },
        )
        val stateChanges = merge(
            events.filterIsInstance<StampsEvent.TogglePremiumBoosterSuccess>().map {
                MviAction.UpdateState(PurchaseOverviewEvent.PremiumBoosterChanged(it.isEnabled))
            },
            TogglePremiumBoosterFlow2(events.filterIsInstance<StampsEvent.TogglePremiumBoosterCancelled>()),
            events.filterIsInstance<StampsEvent.ChangeTooYoungErrorVisibilityEvent>().map {
                MviAction.UpdateState(PurchaseOverviewEvent.ChangeTooYoungErrorVisibility(it.isVisible))
            },
            events.filterIsInstance<StampsEvent.PromotionBannerDismissed>().transformLatest {
                // The dismissal is saved before the banner is hidden.
                savePremiumPromotionBannerDismissedUseCase(PromotionDismissKey.PURCHASE_STAMPS)
                emit(MviAction.UpdateState(PurchaseOverviewEvent.PremiumPromoBannerDataUpdated(BannerState.NoBanner)))
            },
        )
        val optOut = events.filterIsInstance<StampsEvent.OptOutConfirmed>().transformLatest<StampsEvent, MviAction> {
            OptOutFlowSuccessBuilder()(this)
            when (val result = optOutForDorviRelUseCase.memberRepository.updateMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
                is Result2.Success -> emit(navigate(OverviewEffect.OptOutSuccessDialog))
                is Result2.Failure -> {
                    emit(MviAction.UpdateState(PurchaseOverviewEvent.ShowCurrentData))
                    emit(navigate(OverviewEffect.OptOutFailureDialog(result.error)))
                }
            }
        }
        val autopurchase = merge(
            events.filterIsInstance<StampsEvent.ToggleStampsAutopurchase>(),
            events.filterIsInstance<StampsEvent.ToggleStampsAutopurchaseRetry>(),
        ).transformLatest<StampsEvent, MviAction> {
            when (val result = toggleStampsAutoPurchaseUseCase()) {
                is Result2.Success -> emit(MviAction.UpdateState(PurchaseOverviewEvent.AutopurchaseStateChanged(result.value)))
                is Result2.Failure -> emit(MviAction.ApplyUiEffect(PurchaseOverviewEffect.ChangePauseStateError(result.error)))
            }
        }

        // Every event is turned into actions, which are consumed one after another.
        merge(screenContent, navigation, stateChanges, optOut, autopurchase)
            .onEach(::consumeUpdate)
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    /**
     * The emit runs in its own coroutine, so callers on the UI thread never suspend.
     */
    fun onEvent(event: StampsEvent) {
        viewModelScope.launch {
            events.emit(value = event)
        }
    }

    fun isMemberLoggedInUseCase(): Boolean = !isMemberLoggedOutUseCase.isLoggedOut()

    private fun navigate(destination: OverviewEffect) = MviAction.ApplyUiEffect(PurchaseOverviewEffect.Navigate(destination))

    /** The goal banner edits the goal it shows; the promotion banner adds a new goal. */
    private fun savingGoalDestination(interaction: BannerClick): OverviewEffect = when (interaction) {
        is BannerClick.OnGoalBannerClick -> OverviewEffect.EditGoalScreen(interaction.title, interaction.target)
        is BannerClick.OnPromotionBannerClick -> OverviewEffect.AddGoalScreen
    }

    private fun errorState(error: FetchResult): ErrorState = when {
        error is FetchResult.NotFound && isContentLoaded.value -> ErrorState.HttpNotFound
        error is FetchResult.Generic && error.error == ApiError.NoConnection -> ErrorState.NoConnection
        error is FetchResult.Generic && (error.error == ApiError.BackendIssue || error.error == ApiError.BackendUnavailable) -> ErrorState.TechnicalError
        else -> ErrorState.GeneralError
    }

    private fun isAutopurchaseEnabled(): Boolean =
        getPremiumBannerStateUseCase.getMemberUseCase.getMemberState().hasMembership(MembershipConstants.digitalAhStampsOn)

    /** The booster banner is offered to members who saved with purchase stamps, as on or off. */
    private fun premiumBannerAction(): PremiumBannerAction {
        val member = getPremiumBannerStateUseCase.getMemberUseCase.getMemberState()
        return if (member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS)) {
            PremiumBannerAction.ShowPremiumBanner(member.hasMembership(MembershipModel.DIGITAL_AH_STAMPS_BOOSTER))
        } else {
            PremiumBannerAction.HidePremiumBanner
        }
    }

    private suspend fun promotionBannerState(): BannerState =
        if (shouldShowPremiumPromotionBannerUseCase(PromotionDismissKey.PURCHASE_STAMPS)) BannerState.DefaultBanner() else BannerState.NoBanner

    private fun loadTransactions(): Flow<TransactionsState> = kotlinx.coroutines.flow.flow {
        emit(TransactionsState.Loading)
        val startTime = System.currentTimeMillis()
        // Only the first page of 10 transactions is fetched.
        val state = try {
            val page = getDorviRelTransactionsUseCase.fetchStamps(offset = 0, limit = 10, key = null)
            if (page.data.isNotEmpty()) {
                TransactionsState.Data(dorviRelTransactionsViewMapper.toListItems(page.data, false, false))
            } else {
                TransactionsState.Empty
            }
        } catch (e: Exception) {
            Timber.w(e, "purchase stamps transactions")
            TransactionsState.Error
        }
        // The loading state stays visible for at least 600 ms; a negative delay returns at once.
        delay(600 - (System.currentTimeMillis() - startTime))
        emit(state)
    }

    private suspend fun resolveTooltip(premiumBannerAction: PremiumBannerAction, bannerState: BannerState): TooltipType? {
        // The promotion tooltip wins over the booster tooltip; it is only considered while the
        // promotion banner is visible.
        if (bannerState !is BannerState.NoBanner && shouldShowPremiumPromotionTooltipUseCase()) {
            return TooltipType.PREMIUM_PROMOTION_TOOLTIP
        }
        if (shouldShowPremiumBoosterTooltipUseCase(premiumBannerAction)) {
            return TooltipType.PREMIUM_BOOSTER_TOOLTIP
        }
        return null
    }

    suspend fun onScreenContentSucceed(
        model: DorviRelModel,
        transactionsState: TransactionsState,
        isAutopurchaseEnabled: Boolean,
        premiumBannerAction: PremiumBannerAction,
        bannerState: BannerState,
    ): Flow<MviAction> {
        val saved = model.balance.money.total
        val celebrationState = when (val goal = model.goal) {
            is DorviRelModel.PurchaseGoal.Available ->
                // intValue drops the fraction, so 9.99 saved of a target of 10 stays Available.
                if (saved.toInt() >= goal.target) {
                    CelebrationState.Completed(goal.title, goal.target, model.showCelebration)
                } else {
                    CelebrationState.Available(goal.title, saved.toDouble(), goal.target)
                }
            DorviRelModel.PurchaseGoal.Hidden -> CelebrationState.Hidden
            DorviRelModel.PurchaseGoal.NotSet -> CelebrationState.NotSet
        }
        // The state is updated first, then the tooltip effect is sent.
        return listOfNotNull(
            MviAction.UpdateState(
                PurchaseOverviewEvent.DataLoaded(model.balance, celebrationState, transactionsState, isAutopurchaseEnabled, premiumBannerAction, bannerState),
            ),
            resolveTooltip(premiumBannerAction, bannerState)?.let { MviAction.ApplyUiEffect(PurchaseOverviewEffect.ShowTooltip(it)) },
        ).asFlow()
    }

    /** The stamp card: full booklets and the stamps on the current one. */
    private fun booklet(balance: DorviRelBalanceModel): StampsState {
        val points = balance.points
        val perCard = points.fullBookletTarget
        return StampsState.Available(
            stampsTitleLabel = ResourceString(R.string.campaign_stamp_collecting_title),
            fullBookletsLabel = ResourceString(if (points.fullBooklets == 1) R.string.campaign_stamp_collecting_voucher_one else R.string.campaign_stamp_collecting_voucher_more),
            fullBookletsCount = points.fullBooklets,
            stampsOnCurrentCard = points.current,
            stampsPerCard = perCard,
            numberOfColumn = if (perCard % 5 == 0) 5 else 4,
        )
    }

    /**
     * Actions from every source are handled one at a time, so a state update and the effects
     * queued after it never interleave.
     */
    private suspend fun consumeUpdate(action: MviAction) {
        when (action) {
            is MviAction.ApplyUiEffect -> mutations.emit(action.uiEffect)
            is MviAction.SideEffect -> action.block()
            is MviAction.UpdateState -> uiState.update { state -> reduce(state, action.stateUpdate) }
        }
    }

    private fun reduce(state: ViewState, update: PurchaseOverviewEvent): ViewState = when (update) {
        is PurchaseOverviewEvent.DataLoaded -> {
            isContentLoaded.value = true
            val money = update.balanceModel.money
            ViewState.ShowData(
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
        is PurchaseOverviewEvent.BlockingError -> ViewState.ShowError(state.viewData, update.type)
        is PurchaseOverviewEvent.ChangeTooYoungErrorVisibility -> state.withViewData(state.viewData?.copy(isTooYoungAlertVisible = update.isVisible))
        PurchaseOverviewEvent.LoadingStarted -> ViewState.Loading(state.viewData)
        // Redraws the current data (a cancelled booster dialog resets its switch).
        PurchaseOverviewEvent.Invalidate -> state.withViewData(state.viewData?.let { it.copy(invalidateCounter = it.invalidateCounter + 1) })
        PurchaseOverviewEvent.ShowCurrentData -> ViewState.ShowData(state.viewData)
        is PurchaseOverviewEvent.PremiumBoosterChanged ->
            if (state.viewData?.savingsBoosterBannerState is PremiumBannerAction.ShowPremiumBanner) {
                state.withViewData(state.viewData?.copy(savingsBoosterBannerState = PremiumBannerAction.ShowPremiumBanner(update.isEnabled)))
            } else {
                Timber.tag("DorviRelState").d("PremiumBoosterChanged received, but the view data has no booster banner")
                state
            }
        is PurchaseOverviewEvent.AutopurchaseStateChanged -> state.withViewData(state.viewData?.copy(isAutopurchaseEnabled = update.isEnabled))
        is PurchaseOverviewEvent.PremiumPromoBannerDataUpdated -> state.withViewData(state.viewData?.copy(premiumPromotionBannerViewData = update.bannerViewData))
    }
}
