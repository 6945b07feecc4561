package app.cooking.overview

import app.cooking.lane.CookingLaneCollector
import app.cooking.lane.CookingLanesUseCase
import app.menu.state.SearchFieldLaneDataModel
import app.menu.state.ZalbeBexLaneDataModel
import app.home.lanes.EmptyLaneViewData
import app.home.lanes.LaneViewData
import app.home.lanes.SearchFieldLaneViewData
import app.home.lanes.ZalbeBexComponentLaneViewData
import kotlinx.coroutines.flow.FlowCollector
import app.cooking.lane.FetchCookingZalbeBexUseCase
import dispatchers.AppDispatchers
import app.home.CookingOverviewEvent
import app.home.LaneSlotState
import app.home.LaneState
import app.menu.state.CookingFlexLaneModel
import app.menu.state.CookingOverviewLaunchAction
import app.menu.state.LaneType
import app.network.ConnectionMonitor
import app.performance.ActionTracker
import app.pages.mapping.PageViewDataMapper
import app.recipes.usecase.VariationGroupGateB
import campaign.visit.CampaignVisitLogger
import campaign.visit.CampaignVisitRecorder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ah.appie.framework.network.error.ConnectionException
import java.io.Closeable

internal class CookingOverviewState(
    private val fetchCookingZalbeBexUseCase: FetchCookingZalbeBexUseCase,
    private val observeCookingLanesUseCase: CookingLanesUseCase,
    private val cookingOverviewABTestCountDelegate: CampaignVisitLogger,
    private val rectangularBubblesTestCountDelegate: CampaignVisitRecorder,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
    private val performanceActionMonitor: ActionTracker,
    val zalbeBexMapper: PageViewDataMapper,
    private val connectionMonitor: ConnectionMonitor
) : Closeable, ConnectionMonitor.ConnectionListener {

    private lateinit var scope: CoroutineScope
    private val updateSignal = Channel<Unit>()

    private val refreshSignal = Channel<CookingOverviewEvent>(Channel.UNLIMITED)

    /**
     * Set false on disconnect and true on connect; nothing shown here reads it.
     */
    private var active = true
    val lanes: MutableStateFlow<List<LaneSlotState>> = MutableStateFlow(emptyList())

    private val state = MutableStateFlow<LaneState>(LaneState.Loading)
    val uiState: StateFlow<LaneState> = state.asStateFlow()

    /** Whether recipe cards carry the cooking label (the experiment's variant); read per lane list (LanesViewStateFlow). */
    fun isLabelEnabledUseCase(): Boolean = isCookingLabelForRecipesEnabledUseCase.isVariationEnabled

    /**
     * The page's state for its lane slots, by the rules of the other version's LanesViewStateFlow for
     * the lanes the page itself carries: no slot yet is Loading, only unavailable slots an Error (the
     * first one's cause), else Content (a loading slot is an empty lane, runs of them one, unavailable
     * slots are dropped; a page lane is mapped by the flex page mapper, a search lane is the search field).
     */
    private fun laneState(slots: List<LaneSlotState>): LaneState = when {
        slots.isEmpty() -> LaneState.Loading
        slots.all { it is LaneSlotState.NotAvailableSlot } ->
            LaneState.Error(slots.filterIsInstance<LaneSlotState.NotAvailableSlot>().firstOrNull()?.error)
        else -> {
            val showAddToCart = isLabelEnabledUseCase()
            LaneState.Content(slots.flatMap { slot ->
                when (slot) {
                    is LaneSlotState.LoadingSlot -> listOf(EmptyLaneViewData)
                    is LaneSlotState.NotAvailableSlot -> emptyList()
                    is LaneSlotState.SuccessSlot -> when (val data = slot.data) {
                        SearchFieldLaneDataModel -> listOf(SearchFieldLaneViewData)
                        is ZalbeBexLaneDataModel -> listOf(
                            ZalbeBexComponentLaneViewData(
                                zalbeBexMapper.mapItem(data.zalbeBexModel, slot.index, "cookingZalbeBexFenvoTia", 2, false, showAddToCart, null)
                            )
                        )
                        // Lanes loaded by their own sources (bubbles, recipes, members...) are not loaded here yet.
                        else -> listOf(EmptyLaneViewData)
                    }
                }
            }.fold(listOf<LaneViewData>()) { acc, item ->
                if (acc.lastOrNull() is EmptyLaneViewData && item is EmptyLaneViewData) acc else acc + item
            })
        }
    }

    /**
     * Must run before loadLanes or any connection callback, because scope is lateinit and
     * launching before assignment throws.
     */
    fun init(scope: CoroutineScope, shoppingUpdatesFlow: Flow<*>) {
        this.scope = scope
        // Registers this as a connection listener with false as the second argument; close does
        // not remove it.
        connectionMonitor.addListener(this, false)
        // The page's state follows its lane slots (LanesViewStateFlow); a connection error replaces it
        // until the next slot list arrives.
        this.scope.launch {
            lanes.collect { slots -> state.value = laneState(slots) }
        }
        loadLanes(emptyList())
        this.scope.launch {
            // Every emission of the shopping flow triggers a lane refresh for as long as the given
            // scope lives.
            shoppingUpdatesFlow.collect { refreshLanes() }
        }
    }

    /**
     * Replaces whatever state was shown with a connection error, even a loaded one.
     */
    override fun onDisconnected() {
        active = false
        state.update {
            LaneState.Error(ConnectionException())
        }
    }

    override fun onConnected() {
        active = true
        refreshLanes()
    }

    /**
     * Maps the current lane slots to their types; with no slots this passes an empty list.
     */
    private fun refreshLanes() {
        loadLanes(lanes.value.map { it.supportedLaneType })
    }

    /**
     * Once laneEntries is set, later calls replay the cached map and never fetch again; the lanes
     * argument is not read here.
     */
    fun loadLanes(lanes: List<LaneType>): Job = scope.launch(AppDispatchers.background) {

        laneEntries?.let { list ->
            emitLanes(list)
            return@launch
        }

        laneEntries = fetchCookingZalbeBexUseCase.fetchZalbeBexModels()

        laneEntries?.let { emitLanes(it) }
    }

    /**
     * Entries with a null model or a null supportedLaneType are skipped. The page's lanes become slot
     * states (CookingLaneCollector, in page order); a search lane needs no data of its own, so its
     * slot is loaded at once. Then one load request per lane goes into refreshSignal (buffered).
     */
    private suspend fun emitLanes(list: Map<Int, CookingFlexLaneModel?>) {
        val models = list.values.filterNotNull().map { model ->
            if (model.supportedLaneType == LaneType.SEARCH && model.data == null) {
                CookingFlexLaneModel(model.index, model.supportedLaneType, Result.success(SearchFieldLaneDataModel))
            } else {
                model
            }
        }
        CookingLaneCollector<List<LaneSlotState>>(FlowCollector { lanes.value = it }).emit(models)
        list.forEach { entry ->
            val cookingFlexLaneModel = entry.value
            if (cookingFlexLaneModel != null) {
                val laneType = cookingFlexLaneModel.supportedLaneType
                if (laneType != null) {
                    refreshSignal.send(CookingOverviewEvent(entry.key, laneType))
                }
            }
        }
    }

    /**
     * Stays null until the first fetch finishes; after that it acts as a cache for every later
     * load.
     */
    var laneEntries:Map<Int, CookingFlexLaneModel?>? = null

    /**
     * Only cancels the launch performance action; the coroutines run in the scope handed to init
     * and stop with it.
     */
    override fun close() {
        performanceActionMonitor.cancelAction(CookingOverviewLaunchAction.launchAction)
    }
}
