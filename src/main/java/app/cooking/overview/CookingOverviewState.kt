package app.cooking.overview

import app.cooking.lane.CookingLaneCollector
import app.cooking.lane.CookingLanesUseCase
import app.menu.state.SearchFieldLaneDataModel
import app.home.lanes.BubbleCollectionViewData
import app.home.lanes.BubbleType
import app.model.Bubble
import com.eldevex.albertheijn.R
import image.source.ImageSource
import image.source.toUrl
import app.home.lanes.BubblesLaneViewData
import app.menu.state.BubblesLaneDataModel
import app.model.BubbleCollection
import app.recipes.usecase.ObserveBubblesUseCase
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
import app.cooking.lane.ObserveLaneRecipesUseCase
import app.cooking.lane.ObserveWeekMenuUseCase
import app.cooking.lane.ObserveLaneCmsUseCase
import app.recipes.usecase.GetThemePagesUseCase
import app.menu.state.ThemePagesLaneDataModel
import app.home.lanes.ThemePagesLaneViewData
import app.home.lanes.ThemePageViewData
import app.home.lanes.ThemePageHeaderViewData
import app.home.lanes.ThemeSearchParamsViewData
import image.source.toUrls
import app.home.lanes.CmsLaneViewDataCooking
import app.label.text.RawString
import app.menu.state.CmsLaneDataModel
import app.model.Arrangement
import app.cooking.lane.WeekMenuResultFlowCoroutine
import app.home.lanes.BaseLaneViewData
import app.home.lanes.MemberLaneState
import app.home.lanes.NewCookingRecipesLaneViewData
import app.home.lanes.OwnCookingRecipesLaneViewData
import app.home.lanes.RecentCookingRecipesLaneViewData
import app.label.text.ResourceString
import app.menu.state.LaneDataModel
import app.menu.state.LaneSource
import app.menu.state.MemberState
import mappers.toRecipeItem
import app.menu.state.RecipesLaneDataModel
import app.recipe2.RecipesLaneViewData
import app.recipe2.toRecipeViewDataWithDefaults
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.channelFlow
import app.cooking.lane.LaneAdvertisementCoroutine
import app.home.lanes.AdvertisementLaneViewData
import app.menu.state.AdvertisementLaneDataModel
import app.menu.state.WeGiveUpLaneDataModel
import app.model.RecipeFilter
import app.repository.ProductSearchSource
import mappers.FilterItemMapper
import shopping.intent.state.GarleTroState
import java.time.LocalDate
import java.time.Month

internal class CookingOverviewState(
    private val fetchCookingZalbeBexUseCase: FetchCookingZalbeBexUseCase,
    private val observeCookingLanesUseCase: CookingLanesUseCase,
    private val cookingOverviewABTestCountDelegate: CampaignVisitLogger,
    private val rectangularBubblesTestCountDelegate: CampaignVisitRecorder,
    private val isCookingLabelForRecipesEnabledUseCase: VariationGroupGateB,
    private val performanceActionMonitor: ActionTracker,
    val zalbeBexMapper: PageViewDataMapper,
    private val connectionMonitor: ConnectionMonitor,
    // the page's bubbles lane (the bubbles' story collections)
    private val observeBubblesUseCase: ObserveBubblesUseCase,
    // the page's hard-coded recipe lanes (new, own, recently viewed) and its week menu
    private val observeLaneRecipesUseCase: ObserveLaneRecipesUseCase,
    private val observeWeekMenuUseCase: ObserveWeekMenuUseCase,
    private val observeLaneCmsUseCase: ObserveLaneCmsUseCase,
    private val getThemePagesUseCase: GetThemePagesUseCase,
    // the advertisement lane (its ad by the Adhese stream or the legacy ad) and the
    // we-give-up lane (the fridge search, the latest magazine, all recipes)
    private val laneAdvertisement: LaneAdvertisementCoroutine,
    private val cookingRepository: ProductSearchSource,
) : Closeable, ConnectionMonitor.ConnectionListener {

    private lateinit var scope: CoroutineScope
    private val updateSignal = Channel<Unit>()

    private val refreshSignal = Channel<CookingOverviewEvent>(Channel.CONFLATED)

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
                        // the bubbles lane: one bubble per story collection (none: no lane)
                        is BubblesLaneDataModel -> data.bubbles.map { bubble -> bubbleViewData(bubble, data.bubbleIconType) }
                            .takeIf { it.isNotEmpty() }
                            ?.let { listOf(BubblesLaneViewData(it, data.scrollToPosition, data.scrollTimestamp, data.showRectangularBubblesDesign)) }
                            .orEmpty()
                        is ZalbeBexLaneDataModel -> listOf(
                            ZalbeBexComponentLaneViewData(
                                zalbeBexMapper.mapItem(data.zalbeBexModel, slot.index, "cookingZalbeBexFenvoTia", 2, false, showAddToCart, null)
                            )
                        )
                        // the new, own and recently viewed recipes lanes (RecipeListToState's rule: one lane, even empty)
                        is RecipesLaneDataModel -> listOfNotNull(recipesLane(slot.index, slot.supportedLaneType, data))
                        // the week menu lane: the member's week menu; signed out, the log-in prompt with the week menu's
                        // preferences (LanesViewStateFlow's rule; the other member states' lanes are not drawn in this version)
                        is MemberState.MemberWeekMenu -> listOf(MemberLaneState.MemberWeekMenu(ResourceString(R.string.week_menu, null),
                            data.recipes.map { toRecipeViewDataWithDefaults(it, emptyList(), showBudgetLabel = showAddToCart) }))
                        is MemberState.NotLoggedIn -> listOf(MemberLaneState.NotLoggedIn(data.preferences.map { it.toRecipeItem() }))
                        is MemberState -> listOf(MemberLaneState.NotAvailable)
                        // the theme pages lane: one card per theme (its header recipe's images, its highlighted recipe, its search)
                        is ThemePagesLaneDataModel -> listOf(ThemePagesLaneViewData(data.themePages.title, data.themePages.themes.map { theme ->
                            ThemePageViewData(
                                theme.title,
                                theme.header?.let { ThemePageHeaderViewData(it.id, it.title, it.images.toUrls()) },
                                theme.highlightedRecipe?.let { toRecipeViewDataWithDefaults(it, emptyList(), showBudgetLabel = showAddToCart) },
                                theme.themeSearchParams.run {
                                    ThemeSearchParamsViewData(searchText.orEmpty(), sortBy.name, filters, priorityRecipeIds.orEmpty())
                                },
                            )
                        }))
                        // the CMS recipe lanes of the slot's position (LanesViewStateFlow's rule: lanes without recipes are left out)
                        is CmsLaneDataModel -> data.cmsLanes.filter { it.recipes.isNotEmpty() }.map { cms ->
                            val source = if (data.position == Arrangement.TOP) LaneSource.CMS_TOP else LaneSource.CMS_BOTTOM
                            CmsLaneViewDataCooking(cms.id, data.position, RecipesLaneViewData(source.ordinal.toLong(), RawString(cms.title),
                                cms.recipes.map { toRecipeViewDataWithDefaults(it, data.favoriteRecipeIds, showBudgetLabel = showAddToCart) },
                                false, data.showAddToCart))
                        }
                        // the advertisement lane: its ad, or Idle when there is none (LanesViewStateFlow's rule)
                        is AdvertisementLaneDataModel -> listOf(AdvertisementLaneViewData(
                            data.advertisementModel?.let(GarleTroState::Available) ?: GarleTroState.Idle))
                        // the we-give-up lane: one item per filter; from 27 to 31 December the fridge's other description
                        is WeGiveUpLaneDataModel -> FilterItemMapper(LocalDate.now().run { month == Month.DECEMBER && dayOfMonth in 27..31 })
                            .invoke(data.weGiveUpModels)
                        // Lanes loaded by their own sources (quick entries...) are not loaded here yet.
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
        // The bubbles lane follows the bubbles' storage (its slot is replaced on each change).
        bubblesJob?.cancel()
        models.firstOrNull { it.supportedLaneType == LaneType.BUBBLES && it.data == null }?.let { model ->
            bubblesJob = scope.launch {
                observeBubblesUseCase().collect { bubbles ->
                    val slot = LaneSlotState.SuccessSlot(model.index, LaneType.BUBBLES,
                        BubblesLaneDataModel(bubbles, 0, System.currentTimeMillis(), BubbleCollection.PHOTO, false))
                    lanes.update { slots -> slots.map { if (it.index == model.index) slot else it } }
                }
            }
        }
        // each hard-coded recipe lane and the week menu lane load their own
        // recipes; a lane's slot is replaced on each answer (a failure: the lane is not available).
        laneJobs.forEach { it.cancel() }
        laneJobs = models.filter { it.data == null }.mapNotNull { model ->
            val source = laneSource(model.supportedLaneType)
            val laneData: Flow<Result<LaneDataModel>> = when {
                source != null -> observeLaneRecipesUseCase(source).filterNotNull()
                model.supportedLaneType == LaneType.CMS_TOP -> observeLaneCmsUseCase(LaneSource.CMS_TOP).filterNotNull()
                model.supportedLaneType == LaneType.CMS_BOTTOM -> observeLaneCmsUseCase(LaneSource.CMS_BOTTOM).filterNotNull()
                model.supportedLaneType == LaneType.THEME_PAGES -> flow { emit(getThemePagesUseCase().map { ThemePagesLaneDataModel(it) }) }
                model.supportedLaneType == LaneType.ADVERTISEMENT -> channelFlow { laneAdvertisement(this) }
                // the we-give-up lane's magazine is the latest one (none: the magazines' own image)
                model.supportedLaneType == LaneType.WE_GIVE_UP -> flow {
                    val magazine = runCatching { cookingRepository.getSuggestions() }.getOrNull()
                    emit(Result.success(WeGiveUpLaneDataModel(listOf(RecipeFilter.WhatsInYourFridge,
                        RecipeFilter.OblavikMagazines(magazine?.thumbnailImageUrl), RecipeFilter.AllRecipes))))
                }
                model.supportedLaneType == LaneType.RECOMMENDED_RECIPES -> flow(
                    // signed out: the week menu's preferences behind a log-in prompt (SelectorLambda kind 2's rule)
                    WeekMenuResultFlowCoroutine(observeWeekMenuUseCase, ZonedDateTime.now()) {
                        if (observeWeekMenuUseCase.observeMemberUseCase().value.loggedIn) MemberState.MemberWeekMenu("", it.menu)
                        else MemberState.NotLoggedIn(it.preferences)
                    })
                else -> return@mapNotNull null
            }
            scope.launch(AppDispatchers.background) {
                laneData.collect { result ->
                    val slot = result.fold(
                        { LaneSlotState.SuccessSlot(model.index, model.supportedLaneType, it) },
                        { LaneSlotState.NotAvailableSlot(model.index, model.supportedLaneType, it) },
                    )
                    lanes.update { slots -> slots.map { if (it.index == model.index) slot else it } }
                }
            }
        }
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

    private var bubblesJob: Job? = null

    private var laneJobs: List<Job> = emptyList()

    /** The recipe source of a hard-coded recipe lane (LanesViewStateFlow's rule); null for other lanes. */
    private fun laneSource(type: LaneType): LaneSource? = when (type) {
        LaneType.NEW_RECIPES -> LaneSource.NEW_RECIPES
        LaneType.OWN_RECIPES -> LaneSource.OWN_RECIPES
        LaneType.RECENT_RECIPES -> LaneSource.RECENT_RECIPES
        else -> null
    }

    /** A hard-coded recipe lane as RecipeListToState builds it: its source's title, the recipes as cards. */
    private fun recipesLane(index: Int, type: LaneType, data: RecipesLaneDataModel): BaseLaneViewData? {
        val recipes = data.recipes.map { toRecipeViewDataWithDefaults(it, data.favoriteRecipeIds, data.showLabel) }
        fun lane(title: Int) = RecipesLaneViewData(index.toLong(), ResourceString(title, null), recipes, false, data.showAddToCart)
        return when (laneSource(type)) {
            LaneSource.NEW_RECIPES -> NewCookingRecipesLaneViewData(lane(R.string.recipe_list_to_state_title_text))
            LaneSource.OWN_RECIPES -> OwnCookingRecipesLaneViewData(lane(R.string.recipe_list_to_state_title_text_2))
            LaneSource.RECENT_RECIPES -> RecentCookingRecipesLaneViewData(lane(R.string.recipe_list_to_state_title_text_3))
            else -> null
        }
    }

    /**
     * A story collection as its lane draws it (LanesViewStateFlow's rule): a viewed one in the dirty white title
     * colour and the VIEWED type, whatever its own type or theme; else bonus, Christmas, price favourites or default.
     */
    private fun bubbleViewData(bubble: Bubble, iconType: BubbleCollection) = BubbleCollectionViewData(
        id = bubble.id,
        type = bubble.type,
        theme = bubble.theme,
        bubbleType = when {
            bubble.isViewed -> BubbleType.VIEWED
            bubble.type == Bubble.Type.BONUS -> BubbleType.BONUS
            bubble.theme == Bubble.Theme.CHRISTMAS -> BubbleType.CHRISTMAS
            bubble.theme == Bubble.Theme.PRICE_FAVOURITES -> BubbleType.PRICE_FAVOURITES
            else -> BubbleType.DEFAULT
        },
        title = bubble.title,
        titleColor = if (bubble.isViewed) R.color.dirty_white else R.color.black,
        isViewed = bubble.isViewed,
        publicationEnd = bubble.publicationEnd,
        coverImage = bubble.coverImage?.toUrl(usePlaceholderImage = true),
        images = ImageSource.Urls(emptyList(), true),
        iconType = iconType,
    )

    /**
     * Only cancels the launch performance action; the coroutines run in the scope handed to init
     * and stop with it.
     */
    override fun close() {
        performanceActionMonitor.cancelAction(CookingOverviewLaunchAction.launchAction)
    }
}
