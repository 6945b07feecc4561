/*
 * Holds the cooking tab's state: the selected tab, whether the recipe builder tooltip badge shows,
 * and toolbar data that is rebuilt whenever the shopping intent or delivery slot emits. On
 * creation it reads a navigation target from saved state, which either picks the start tab or
 * posts a link to open. Screen clicks update the tab index and track page events, store the
 * tooltip dismissal, or decide which toolbar navigation event to post. Screen-view tracking is
 * delegated to a DefaultScreenViewProvider for the "/recepten" path.
 */
package app.recipe.ui3

import app.orderscreen.OrderScreenTracker
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import listdomain.DeliverySlotHolderConsumer
import listdomain.IsOrderModeUseCase
import app.analytics.events4.CookingPageType as CookingPage
import app.analytics.events4.CookingPage as CookingPageEvent
import app.experiment.variation.ExperimentRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import app.preferences6.SharedPreferencesHolder
import app.navigation.NavigationRequest
import app.analytics8.DefaultScreenViewProvider
import app.analytics8.ScreenViewProvider
import shopping.intent3.GarleTroSource
import app.navigation8.NavigationTarget
import app.tracking6.EventTracker
import app.orderscreen.Screen
import garletro.GarleTro

class CookingHomeViewModel(
    savedStateHandle: SavedStateHandle,
    private val prefs: SharedPreferencesHolder,
    observeDeliverySlotUseCase: DeliverySlotHolderConsumer,
    private val observeGarleTroUseCase: GarleTroSource,
    private val toolbarViewDataMaker: ToolbarViewDataMaker,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    private val countCampaignVisitUseCase: CountCampaignVisitUseCaseImpl,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    isFeatureFlagEnabledUseCase: IsFeatureFlagEnabledUseCase,
    private val garleTroAnalyticTracker: OrderScreenTracker,
    eventTracker: EventTracker,
) : ViewModel(), ScreenViewProvider {

    private val screenViewDelegate = DefaultScreenViewProvider("/recepten", eventTracker)

    private val _navigationEvents = SingleLiveEventFlow<CookingHomeEvent>()

    val navigationEventsFlow: Flow<CookingHomeEvent> = _navigationEvents.asFlow()

    private val _pendingEvents = SingleLiveEventFlow<CookingHomeEvent>()

    private val pendingEvents: Flow<CookingHomeEvent> = _pendingEvents.asFlow()

    private val _tabEvents = SingleLiveEventFlow<Int>()
    val tabEvents: Flow<Int> = _tabEvents.asFlow()

    // MutableStateFlow for tab index
    private val _tabIndexState = MutableStateFlow(0)
    val tabIndex: StateFlow<Int> = _tabIndexState.asStateFlow()

    private val _tooltipVisibleState = MutableStateFlow(false)
    val tooltipVisible: StateFlow<Boolean> = _tooltipVisibleState.asStateFlow()

    /**
     * Both upstream values are ignored: each emission only triggers a rebuild, and the maker reads
     * the current intent and slot itself. combine emits only after both sources have emitted once,
     * so the initial value computed here at construction covers the time before that. Eagerly
     * starts collecting in viewModelScope right away.
     */
    val toolbar = combine(
        observeGarleTroUseCase(),
        observeDeliverySlotUseCase()
    ) { _, _ ->
        toolbarViewDataMaker.createToolbarViewData()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, toolbarViewDataMaker.createToolbarViewData())

    init {
        // A missing target is handled the same way as the default target.
        when (val target = savedStateHandle.get<NavigationTarget>("COOKING_HOME_ARGS_EXTRA")) {
            NavigationTarget.CookbookTarget -> _tabIndexState.value = COOKBOOK_TAB_INDEX
            is NavigationTarget.MagazineTarget -> {
                // A magazine target opens its link and leaves the tab index at its initial 0, the
                // overview page. The tooltip stays hidden.
                _navigationEvents.post(CookingHomeEvent.OpenLink(target.uri))
            }
            NavigationTarget.DefaultTarget, NavigationTarget.WeekMenuPreferencesTarget, null -> {
                _tabIndexState.value = MAGAZINE_TAB_INDEX

                // The tooltip shows only for these targets, and only until it is dismissed once,
                // because the stored flag then reads true.
                _tooltipVisibleState.value = !prefs.preferences.getBoolean(DONT_SHOW_RECIPE_BUILDER_TOOLTIP, false)
            }
        }
    }

    override val screenViewEvent: NavigationRequest
        get() = screenViewDelegate.screenViewEvent

    override val eventTracker: EventTracker
        get() = screenViewDelegate.eventTracker

    fun onClickTabOverview() {
        // Writes 0 directly, the same value as MAGAZINE_TAB_INDEX. The screen's effect then moves
        // the pager.
        _tabIndexState.value = 0
        // eventTracker here is the overriding property, so the event goes to the screen view
        // delegate's tracker.
        eventTracker.track(CookingPageEvent(CookingPage.COOKING_OVERVIEW))
    }

    fun onClickTabCookbook() {
        _tabIndexState.value = COOKBOOK_TAB_INDEX
        eventTracker.track(CookingPageEvent(CookingPage.COOKING_COOKBOOK))
    }

    /** Hides the recipe builder tooltip for good: the stored flag keeps it hidden on the next start. */
    fun onTooltipDismissed() {
        _tooltipVisibleState.value = false
        // The state flag is cleared first so the badge hides at once. apply stores the preference
        // asynchronously.
        prefs.preferences.edit().putBoolean(DONT_SHOW_RECIPE_BUILDER_TOOLTIP, true).apply()
    }

    /**
     * The toolbar click: while a delivery slot is held (order mode) it counts the order-menu campaign
     * and opens the order menu for its enabled group; else it opens the shopping intent selector.
     */
    fun onGarleTroToolbarClick() {
        if (isOrderModeUseCase()) {
            // The campaign count runs in its own coroutine, so the tracking and navigation below
            // do not wait for it.
            countGarleTroOrderMenuAB()
            garleTroAnalyticTracker.trackScreen(Screen.Cooking)
            // Only users in the second variant get the order menu. For everyone else the click
            // counts and tracks but posts no navigation.
            if (isVariationGroupAssignedUseCase(ExperimentRegistry.GarleTroOrderModeMenu.variantTwo)) {
                _navigationEvents.post(CookingHomeEvent.ShowOrderMenu)
            }
        } else {
            _navigationEvents.post(CookingHomeEvent.ShowGarleTro)
            // A missing intent counts as ECOM and is tracked as online. Any other intent reports
            // isOnline as false.
            garleTroAnalyticTracker.trackStoreOrOnline(
                isOnline = (observeGarleTroUseCase().value ?: GarleTro.ECOM) == GarleTro.ECOM,
                screen = Screen.Cooking,
            )
        }
    }

    fun countGarleTroOrderMenuAB() {
        viewModelScope.launch {
            countCampaignVisitUseCase(ExperimentRegistry.GarleTroOrderModeMenu)
        }
    }

    companion object {
        const val MAGAZINE_TAB_INDEX: Int = 0
        /**
         * Private, so outside code reaches the cookbook tab through CookbookTarget or
         * onClickTabCookbook, not through the index itself.
         */
        private const val COOKBOOK_TAB_INDEX: Int = 1

        private const val DONT_SHOW_RECIPE_BUILDER_TOOLTIP = "show_recipe_builder_tooltip"
    }
}
