package app.home2

import advertisement2.ObserveAdheseAdvertisementUseCase
import app.home.usecase.EntryPointsHolder
import app.home.usecase.ObserveMyAhComponentUseCase
import app.home.usecase.ObserveFeedbackBannerUseCase
import app.home.usecase.ObserveHealthyFoodLaneUseCase
import app.hometemplate.domain.GetBriteTixUseCase
import app.hometemplate.domain.LaneStructureDependencies
import app.lane.DontForgetLaneMapper
import app.loading.tasks.FlowTask
import app.loading.tasks.FlowTasksRunner
import app.loading.tasks.LoadingParams
import app.loading.tasks.RunTasksFlatMapLatestLambda
import app.recommendations3.GetDontForgetProductsUseCase
import app.order.listsync.ObserveDeliveryStateForCurrentOrderUseCase
import app.solrovel.usecase.ObserveSolroVelUseCase
import belbetor.ObserveBelbetorStateUseCase
import cooking.menu.ObserveCookingWeekMenuUseCase
import store.connection.StoreConnectionStateFacade
import content.state.LoadableContent
import favorites3.FavoritesLoader
import home.model.LaneModel
import marketing.carousel.GetHomeMarketingCarouselUseCase
import member.presentation.MemberViewDataMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest

/**
 * Runs the home screen's loading tasks; tells the view model when a run has no task loading any
 * more, so it can clear its loading indicator.
 */
class HomeContentRenderer(
    val solroVelUseCase: ObserveSolroVelUseCase,
    val homeBonusViewDataMaker: MemberViewDataMapper,
    val dontForgetLaneMapper: DontForgetLaneMapper,
    val healthyFoodLaneUseCase: ObserveHealthyFoodLaneUseCase,
    val feedbackBannerUseCase: ObserveFeedbackBannerUseCase,
    val dontForgetProductsUseCase: GetDontForgetProductsUseCase,
    val adheseAdvertisementUseCase: ObserveAdheseAdvertisementUseCase,
    @JvmField val homeScreenLaneStructureUseCase: LaneStructureDependencies,
    val marketingCarouselUseCase: GetHomeMarketingCarouselUseCase? = null,
    val myAhLaneEntryPoints: EntryPointsHolder? = null,
    val favoritesLoader: FavoritesLoader? = null,
    // The BELBETOR / TRACK_TRACE slot (HomeStoreLaneTask) and the WEEK_MENU banner (HomeFlowTaskCoroutine).
    val belbetorStateUseCase: ObserveBelbetorStateUseCase? = null,
    val storeConnectionUseCase: StoreConnectionStateFacade? = null,
    val deliveryStateUseCase: ObserveDeliveryStateForCurrentOrderUseCase? = null,
    val weekMenuUseCase: ObserveCookingWeekMenuUseCase? = null,
    // The NEXT_BEST_ACTION card (HomeBriteTixTask).
    val briteTixUseCase: GetBriteTixUseCase? = null,
    // The MY_AH_LANE slot as the member benefits component (HomeMyAhLaneTask): the lane when logged in, else the benefits card.
    val myAhComponentUseCase: ObserveMyAhComponentUseCase? = null,
) : FlowTasksRunner<Any?>() {
    // The home's tasks, one per lane of the current lane structure, in lane order.
    @Suppress("UNCHECKED_CAST")
    val allTasks: Flow<List<FlowTask>> by lazy { TimedFlowProvider(this).invoke() as Flow<List<FlowTask>> }

    // The feedback banner's answers: a prompt asks for the in-app review, a form opens the
    // feedback form of the given id.
    val feedbackPromptEvents = MutableSharedFlow<Unit>()
    val feedbackFormEvents = MutableSharedFlow<Pair<String, Map<String, Any>?>>()

    // One pending signal is kept for a collector that is busy, so the run's end is not lost.
    val refreshSignal = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val refreshFlow: Flow<Unit>
        get() = refreshSignal

    /**
     * Signals that no task of the current run is loading.
     */
    fun laneTaskFactory() {
        refreshSignal.tryEmit(Unit)
    }

    /**
     * Runs the current tasks with the given params; a new lane structure drops the running tasks and
     * starts the new ones. Each value is the list of the tasks' results in lane order.
     */
    @Suppress("UNCHECKED_CAST")
    fun runTasks(loadingParams: LoadingParams): Flow<List<Any>> =
        allTasks.transformLatest { RunTasksFlatMapLatestLambda(this@HomeContentRenderer, loadingParams)(this, it) }
            .map { it as List<Any> }

    fun render(): Flow<List<Any>> = runTasks(LoadingParams(false, false))

    /**
     * The task of each lane whose type has one; lanes of other types get none. The task's key is
     * the lane's id (laneIdOf); the lanes of one id (BELBETOR and TRACK_TRACE) share the first one's task.
     */
    class AllTasksFlow(
        private val upstream: Flow<List<@JvmWildcard LaneModel>>,
        private val owner: HomeContentRenderer,
    ) : Flow<List<FlowTask>> {
        override suspend fun collect(collector: FlowCollector<List<FlowTask>>) {
            upstream.collect { lanes -> collector.emit(lanes.mapNotNull { task(it, lanes) }.distinctBy { it.key }) }
        }

        private fun task(lane: LaneModel, lanes: List<LaneModel>): FlowTask? {
            val flow: suspend () -> Flow<Any?> = when (lane.type) {
                "HEALTH_LANE" -> HomeFlowTask5(owner)
                "FEEDBACK_BANNER" -> HomeFlowTask6(owner)
                "DONT_FORGET_LANE" -> HomeFlowTask7(owner)
                "ADHESE_BANNER" -> ({ HomeHorizontalFlowTask(owner).createFlow() })
                "SMART_LANE" -> ({ HomeLaneFlowCoroutine(owner, lane).createFlow() })
                "FAVORITE_LANE" -> if (owner.favoritesLoader != null) ({ HomeFavoriteListsTask(owner).createFlow() }) else return null
                "MY_AH_LANE" -> if (owner.myAhLaneEntryPoints != null || owner.myAhComponentUseCase != null) ({ HomeMyAhLaneTask(owner).createFlow() }) else return null
                "PAGE_ENTRIES" -> if (owner.marketingCarouselUseCase != null && lane.id != null) {
                    { HomeMarketingCarouselTask(owner, lane.id).createFlow() }
                } else return null
                "BELBETOR", "TRACK_TRACE" -> {
                    val selfScan = lanes.any { it.type == "BELBETOR" } && owner.belbetorStateUseCase != null
                    val trackTrace = lanes.any { it.type == "TRACK_TRACE" } && owner.deliveryStateUseCase != null
                    if (!selfScan && !trackTrace) return null
                    ({ HomeStoreLaneTask(owner, selfScan, trackTrace).createFlow() })
                }
                "WEEK_MENU" -> if (owner.weekMenuUseCase != null) ({ HomeFlowTaskCoroutine(owner).createFlow() }) else return null
                "NEXT_BEST_ACTION" -> if (owner.briteTixUseCase != null) ({ HomeBriteTixTask(owner).createFlow() }) else return null
                else -> return null
            }
            return FlowTask(lane.laneIdOf()) { flow().map { Result.success(it as LoadableContent<*>) } }
        }
    }
}
