package bonus.overview

import com.eldevex.albertheijn.R

import app.tracking3.ProductViewEventHandlerImpl
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bonus6.BonusPeriodModel
import bonus6.BonusMarker
import bonus6.AlvoVanModel
import app.checkout7.Product2
import app.bonus.screen.AlvoVanArgs
import bonusstate.BonusPageState
import bonusstate.BonusPageState.Section
import app.bonus.usecases.BonusOrderMode
import app.bonus.usecases.BonusPreferences
import app.bonus.usecases.GetTalmeVioUseCase
import app.bonus.usecases.ObserveBonusPeriodsUseCase
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsVariationGroupAssignedUseCase
import app.models.FavoritesResult
import app.ui.component.IntSetter
import app.ui.component.IntStateHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import logging.Logger
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.util.flow.SingleLiveEventFlow
import app.util.flow.trigger
import app.util.flow.asFlow
import app.notifications.NotificationPermission
import app.notifications.NotificationPermissionChecker
import ordermode.OrderModeHelper
import listdomain.IsOrderModeUseCase
import app.orderscreen.OrderScreenTracker
import app.paging.PagingStateOps
import app.offers.BonusPeriods
import cyrano.BonusPeriodSheetViewData
import cyrano.toPeriodSheetViewData
import zennolor.PeriodSelection
import app.bramefen.BrameFenTracker
import app.productcard2.ProductCollectionPresenter
import app.cart.ui.CartItemActions
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import screenview.ScreenViewType
import app.search3.SearchBarViewData
import shopping.intent3.GarleTroSource
import app.settings.SnackbarData
import app.member.holder.MemberStateHolder
import app.favorites3.DefaultSwipeToFavoriteBonusDelegate
import app.favorites3.SwipeToFavoriteBonusDelegate
import app.label.text.ResourceString
import app.navigation.destinations.BonusPage
import bonus5.TalmeVioToolbarViewDataFactory
import app.tracking6.EventTracker
import app.navigation.destinations.Destination
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class TalmeVioViewModel(
    internal val advertisementAnalyticsTracker: ProductViewEventHandlerImpl,
    private val talmeVioAdvertisementDelegate: TalmeVioAdvertisementDelegate,
    private val talmeVioToolbarViewDataFactory: TalmeVioToolbarViewDataFactory,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    eventTracker: EventTracker,
    private val getPeriodSelectionUseCase: BonusOrderMode,
    private val getGarleTroUseCase: GarleTroSource,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val observeBonusPeriodsUseCase: ObserveBonusPeriodsUseCase,
    private val orderModeHelper: OrderModeHelper,
    internal val brameFenTracker: BrameFenTracker,
    private val garleTroAnalyticTracker: OrderScreenTracker,
    internal val highlightedBonusTabPresenter: TalmeVioTabPresenter,
    internal val allBonusTabPresenter: TalmeVioTabPresenter,
    private val markBonusPushNotificationOptInAsDismissedUseCase: BonusPreferences,
    private val shouldShowBonusPushNotificationOptInUseCase: GetTalmeVioUseCase,
    notificationPermissionDelegate: NotificationPermissionChecker,
    private val addSubscriptionUseCase: MemberStateHolder,
    productCollectionPresenter: ProductCollectionPresenter,
    swipeToFavoriteBonusDelegate: DefaultSwipeToFavoriteBonusDelegate,
    variableColumnGridPresenter: IntStateHolder
) : ViewModel(),
    IntSetter by variableColumnGridPresenter,
    CartItemActions by productCollectionPresenter,
    NotificationPermission by notificationPermissionDelegate,
    PagingStateOps<BonusMarker, Throwable, BonusMarker, BonusPageContent>,
    SwipeToFavoriteBonusDelegate by swipeToFavoriteBonusDelegate,
    ScreenViewProvider by DefaultScreenViewProvider(
        eventTracker,
        { ScreenViewType.BONUS_OVERVIEW }
    ) {

    private val _state = MutableStateFlow(BonusPageState())
    // Both tab presenters' flows are combined with the local state, so a change in either tab
    // re-emits the whole page state.
    val state: StateFlow<BonusPageState> =
        combine(
            _state,
            highlightedBonusTabPresenter.stateFlow,
            allBonusTabPresenter.stateFlow,
        ) { currentState, highlightedTab, allBonusTab ->
            val section = currentState.firstSection
            // Tab states are only merged into a Content section; while the first section is
            // anything else the tab presenters' output is not shown.
            if (section is Section.Content) {
                currentState.copy(
                    firstSection = section.copy(
                        highlightedBonus = highlightedTab,
                        allBonus = allBonusTab,
                    )
                )
            } else {
                currentState
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, BonusPageState())

    private val _openProductList = SingleLiveEventFlow<Unit>()
    val openProductList = _openProductList.asFlow()

    private val _openOrderDialog = SingleLiveEventFlow<Unit>()
    val openOrderDialog = _openOrderDialog.asFlow()

    private val _openMemberScanner = SingleLiveEventFlow<Unit>()
    val openMemberScanner = _openMemberScanner.asFlow()

    private val _close = SingleLiveEventFlow<Unit>()

    private val _events = SingleLiveEventFlow<Destination>()
    /** Where the overview navigates to; the fragment's navigator follows it. */
    val events: Flow<Destination> = _events.asFlow()

    /** Where the overview's header and banners post their destinations (DateSelectionHandler opens the personal offers). */
    internal val advertisementEvents: SingleLiveEventFlow<Destination> get() = _events

    /** Set by a deep link to next week's offers before [showNextWeekTrigger] fires. */
    var showNextWeek = false
    val showNextWeekTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Fired when the tab is tapped again: reloads the periods' offers and advertisements. */
    val refreshTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    // Declared before init: the periods can arrive while init runs (an immediate dispatcher), and
    // initializers after init would then reset what loadPeriod stored.
    private var periods: BonusPeriods? = null
    internal var periodSelection: PeriodSelection? = null

    /** The periods the overview shows (the period sheet's rows); null until they have loaded. */
    internal val periodsData: BonusPeriods? get() = periods

    internal val talmeVioAnalytics = TalmeVioAnalytics(eventTracker)

    /** The page the overview turns to when a tab is tapped; the screen follows it. */
    internal val productEvents = MutableSharedFlow<BonusPage>(extraBufferCapacity = 1)

    /** The period sheet of the shown periods, the chosen one selected; null until the periods have loaded. */
    internal fun periodSheetViewData(): BonusPeriodSheetViewData? =
        periods?.toPeriodSheetViewData(periodSelection?.selectedPeriod)

    internal var pendingPeriodRefresh = false

    internal var loadPeriodJob: Job? = null
    internal var refreshAdvertisementsJob: Job? = null

    internal var isPushPromptShown = false

    private var periodsJob: Job? = null

    init {
        observePeriods()
        viewModelScope.launch { countCampaignVisitUseCase() }
        viewModelScope.launch {
            // A change of shopping intent reloads the current selection; it is a no-op until the
            // first periods have arrived, because loadPeriod returns early while periods is null.
            getGarleTroUseCase().collect { loadPeriod(periodSelection?.selectedPeriod) }
        }

        viewModelScope.launch {
            // The deep link asks for next week once: the flag is cleared when the period loads.
            showNextWeekTrigger.collect {
                if (showNextWeek && periods != null) {
                    showNextWeek = false
                    periods?.let { loadPeriod(it.nextPeriod) }
                }
            }
        }
        viewModelScope.launch {
            refreshTrigger.collect {
                // Periods that failed to load are asked for again.
                if (periods == null && periodsJob?.isActive != true) observePeriods()
                else loadPeriod(periodSelection?.selectedPeriod)
            }
        }

        _close.trigger()

        // Each presenter gets its scope before initialize is launched on it, so its work is
        // cancelled together with this view model.
        allBonusTabPresenter.scope = viewModelScope
        allBonusTabPresenter.scope.launch { allBonusTabPresenter.initialize() }

        highlightedBonusTabPresenter.scope = viewModelScope
        highlightedBonusTabPresenter.scope.launch { highlightedBonusTabPresenter.initialize() }
    }

    /**
     * Each new emission replaces the cached periods and reloads, keeping the previously chosen period when
     * there is one. Periods that fail to load (offline, a server error) are logged and leave the overview
     * loading until the tab is refreshed.
     */
    private fun observePeriods() {
        periodsJob = viewModelScope.launch {
            observeBonusPeriodsUseCase()
                .catch { Logger.error(it, "Bonus periods failed to load") }
                .collect { bonusPeriods ->
                    periods = bonusPeriods
                    if (showNextWeek) {
                        showNextWeek = false
                        loadPeriod(bonusPeriods.nextPeriod)
                    } else loadPeriod(periodSelection?.selectedPeriod)
                }
        }
    }

    override fun handleResult(result: FavoritesResult) {
        _state.update { currentState ->
            currentState.copy(
                snackbar = if (result is FavoritesResult.SuccessResult) {
                    // A success shows the message resource supplied by the result; any other
                    // result falls back to a fixed error snackbar.
                    SnackbarData.Success(ResourceString(result.successMessage, null))
                } else {
                    SnackbarData.Failure(ResourceString(2131952846, null), 2131232010)
                }
            )
        }
    }

    fun onPushOptInPromptShown(optOut: Boolean) {
        // Only an opt-out is tracked, but the prompt is marked as seen in both cases.
        if (optOut) {
            viewModelScope.launch {
                garleTroAnalyticTracker.onPushOptInPromptOptedOut()
            }
        }

        markBonusPushNotificationOptInAsDismissedUseCase.setPushOptInPopupSeen()
    }

    /** A folder deep link opens the bonus folder with that identifier. */
    fun openFolder(folderId: String) {
        _events.post(Destination.BonusFolderIdentifierDestination(folderId))
    }

    /** A bonus group of a tab's offers opens the group's own screen. */
    fun openAlvoVan(alvoVan: AlvoVanModel) {
        _events.post(Destination.AlvoVanDestination(AlvoVanArgs(alvoVan.toIdentifier())))
    }

    /** A single product of a tab's offers opens its bonus product page. */
    fun openProduct(product: Product2) {
        _events.post(Destination.ProductDetailDestination(product))
    }

    /**
     * On every start: a shown period whose offers have ended is stale, so the overview reloads,
     * letting the period use case pick the current one.
     */
    fun onPageVerification(today: LocalDate = LocalDate.now()) {
        val selectedPeriod = periodSelection?.selectedPeriod ?: return
        if (selectedPeriod.bonusEndDate.isBefore(today)) {
            loadPeriod(null)
        }
    }

    /** Advertisements are fetched again only when the last refresh left none to show. */
    fun getAdvertisementsIfNeeded() {
        if (talmeVioAdvertisementDelegate.advertisements.isEmpty() && refreshAdvertisementsJob?.isActive != true) {
            refreshAdvertisements()
        }
    }

    /** The push opt-in prompt's answer: yes opens the notification opt-in; either way it is not asked again. */
    fun onBottomSheetPrompt(isOn: Boolean) {
        onPushOptInPromptShown(optOut = !isOn)
        if (isOn) _events.post(Destination.PushNotificationOptIn)
    }


    // Passing null, or a period not in the current list, leaves the choice of period to
    // getPeriodSelectionUseCase.
    internal fun loadPeriod(period: BonusPeriodModel?) {
        val periods = periods ?: return

        val selection = getPeriodSelectionUseCase(periods, period)
        // The selection is stored before anything else so that refreshAdvertisements and later
        // reloads read this same selection.
        periodSelection = selection
        val selectedPeriod = selection.selectedPeriod

        val toolbarViewData = talmeVioToolbarViewDataFactory.create(selection)

        // The first section is rebuilt as fresh Content, which drops the previous tab data until
        // the combined flow supplies the presenters' current state again.
        _state.update { currentState ->
            currentState.copy(
                firstSection = Section.Content(
                    searchBar = SearchBarViewData(
                        ResourceString(R.string.search, null)
                    ),
                    toolbar = toolbarViewData
                )
            )
        }

        // The previous loadPeriodJob is cancelled here, so an earlier load never completes after
        // this one or overwrites the too-early error below.
        loadPeriodJob?.cancel()
        // A delivery date is only present in order mode. When either section list of the selected
        // period is empty, both tabs show the too-early error and nothing is loaded.
        orderModeHelper.deliveryDate?.let { orderDate ->
            // In order mode a period without sections is shown as not yet available
            if (
                periodSelection?.selectedPeriod
                    ?.highlightedSections?.isEmpty() == true ||
                periodSelection?.selectedPeriod
                    ?.generalSections?.isEmpty() == true
            ) {
                highlightedBonusTabPresenter.showTooEarlyError(orderDate)
                allBonusTabPresenter.showTooEarlyError(orderDate)

                return
            }
        }

        // Advertisements are refreshed in their own job, separate from the section loading below.
        refreshAdvertisements()
        loadPeriodJob = viewModelScope.launch {
            // The highlighted tab finishes loading before the all-bonus tab starts, because both
            // calls run in the same coroutine.
            highlightedBonusTabPresenter.loadSection(
                sections = selectedPeriod.highlightedSections,
                periodSelection = selection,
                tabType = BonusPage.HighlightedBonus,
            )

            allBonusTabPresenter.loadSection(
                sections = selectedPeriod.generalSections,
                periodSelection = selection,
                tabType = BonusPage.AllBonus,
            )
        }
    }

    internal fun refreshAdvertisements() {
        // Without a selection or a selected period there is nothing to fetch advertisements for.
        val periodSelection = periodSelection ?: return
        val selectedPeriod = periodSelection.selectedPeriod ?: return

        // A new refresh cancels the one still running, so advertisements from an older period are
        // never added after a newer one has been chosen.
        refreshAdvertisementsJob?.cancel()
        refreshAdvertisementsJob = viewModelScope.launch {
            talmeVioAdvertisementDelegate.refreshAdvertisements(selectedPeriod)

            // Advertisements are added to the tabs only after the delegate's refresh for this
            // period has returned.
            highlightedBonusTabPresenter.addAdvertisements()
            allBonusTabPresenter.addAdvertisements()
        }
    }

}
