/*
 * Builds the discover screen's list of lanes. It runs thirteen named tasks through a TaskLoader
 * and merges their results with DiscoverItemsReducer. Each task reads one or more repositories and
 * returns TaskResult.Empty, Item or Items, so a disabled toggle, a guest member or missing data
 * removes that lane instead of failing the screen. The MediatorLiveData returned by getItems
 * listens to connectivity, member, bonus, loading, validity, refresh, region, velvetia and URL
 * event sources, each through an observer built with this view model and a number. reload sets
 * task states, publishes an interim reduction in the foreground case and launches one job per
 * task, and init starts a full load.
 */
package nl.ah.appie.discover

import adplatform.AdPlatform
import advertisement.AdvertisementItem
import analytics.AnalyticsTracker
import androidx.appcompat.widget.o_2
import androidx.compose.ui.platform.t0_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.b0_2
import listdomain.ShoppableOrderabilityChecker
import availability.TrackAndTraceRepository
import bonus.BonusRepository
import com.eldevex.albertheijn.R
import common.DeliveryFeeUseCase
import common.LaneConfiguration
import common.UserRepository
import common.loyaltyCardDescription
import common.loyaltyCardTitle
import common.toLoyaltyItems
import connectivity.ConnectionLiveData
import content.ContentRepository
import dates.DateProvider
import debitcard.requiresAuthorization
import deliverypromotion.DeliveryPromotionItem
import dialogs.DiscoverDialog
import discoverobservers.ConnectionObserver
import discoverobservers.MemberChangeObserver
import discoverobservers.UrlEventObserver
import discoverstate.DiscoverItemsReducer
import favourites.FavouritesLaneItem
import featureflags.FeatureFlag
import features.FeatureConfigRepository
import features.FeatureToggles
import feedback.FeedbackRepository
import feedbackcard.FeedbackCardItem
import feedbackcard.FeedbackCardRepository
import feedbackevents.FeedbackShownEvent
import java.io.EOFException
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import laneobservers.BonusObserver
import laneobservers.DataValidityObserver
import laneobservers.LoyaltyRefreshObserver
import laneobservers.MemberStateObserver
import lanes.CardLoyaltyLane
import lanes.DiscountReward
import lanes.FoodFirstLane
import lanes.LaneDataProvider
import lanes.LoyaltyItem
import lanes.LoyaltyLaneItem
import lanes.BraleVikItem
import lanes.PersonalizedLoyaltyLane
import lanes.PointsReward
import lanes.SimpleLoyaltyLane
import lanes.StampCardLaneItem
import livedata.SingleLiveEvent
import locale.LocaleProvider
import loyalty.LoyaltyRepository
import loyaltycard.ActiveLoyaltyCardItem
import loyaltycard.InactiveLoyaltyCardItem
import loyaltyitems.FavouriteChecker
import loyaltyitems.LoyaltyItemRepository
import loyaltylane.LoyaltyLaneRepository
import loyaltytracking.RewardViewedEvent
import member.LegacyMemberRepository
import membermodel.MemberFeature
import navigation.DiscoverNavigation
import nl.ah.appie.util.network.ConnectionMonitor
import ordermode.OrderModeHelper
import ordermodeavailability.OrderModeAvailability
import personalloyalty.PersonalizedLoyaltyLaneItem
import promotions.DeliveryPromotionConfig
import pushnotifications.ImportantPushNotificationRepository
import refreshobservers.RefreshObserver
import refreshobservers.RegionObserver
import refreshobservers.VelvetiaObserver
import region.Region
import region.RegionFeature
import region.RegionRepository
import regiontracking.RegionTracker
import resource.DataResult
import selfserviceads.SelfServiceAdsRepository
import solmemex.SolmeMexAvailability
import shopentrylane.SolmeMexRepository
import simpleloyalty.SimpleLoyaltyLaneItem
import prilanix.PrilaNixRepository
import smartlanes.SolroVelRepository
import smartlaneusecase.SolroVelUseCase
import stampcard.StampCardEvent
import tasks.Task
import tasks.TaskLoader
import tasks.TaskResult
import tasks.TaskState
import themepages.ThemePagesRepository
import tooltip.DiscoverTooltipUiState
import tooltip.DiscoverTooltipUiStateHandler
import lorvezo.LorveZoOrder
import app.tracking6.EventTracker
import urls.UrlOpener
import validity.DataValidity
import velvetia.VelvetiaAvailabilityHelper
import velvetia.VelvetiaState
import zelfscanlane.VelvetiaLaneItem

class DiscoverViewModel(
    private val availabilityHelper: ShoppableOrderabilityChecker,
    private val bonusRepository: BonusRepository,
    private val connectionMonitor: ConnectionMonitor,
    private val featureConfigRepository: FeatureConfigRepository,
    private val dataValidity: DataValidity,
    private val analyticsTracker: AnalyticsTracker,
    private val solroVelRepository: SolroVelRepository,
    private val discoverTooltipUiStateHandler: DiscoverTooltipUiStateHandler,
    private val featureToggles: FeatureToggles,
    private val userRepository: UserRepository,
    private val feedbackRepository: FeedbackRepository,
    private val memberRepository: FeedbackCardRepository,
    private val selfServiceAdsRepository: SelfServiceAdsRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val contentRepository: ContentRepository,
    private val solmeMexRepository: SolmeMexRepository,
    private val productRepository: LoyaltyLaneRepository,
    private val productPriceRepository: LoyaltyItemRepository,
    private val deliveryFeeUseCase: DeliveryFeeUseCase,
    private val solroVelUseCase: SolroVelUseCase,
    private val orderModeAvailability: OrderModeAvailability,
    private val productFavouriteChecker: FavouriteChecker,
    private val importantPushNotificationRepository: ImportantPushNotificationRepository,
    private val legacyMemberRepository: LegacyMemberRepository,
    private val bonusHelper: EventTracker,
    private val reloadJob: UrlOpener,
    private val orderModeHelper: OrderModeHelper,
    private val regionTracker: RegionTracker,
    private val laneConfiguration: LaneConfiguration,
    private val regionRepository: RegionRepository,
    private val solmeMexHelper: SolmeMexAvailability,
    private val dateProvider: DateProvider,
    private val prilaNixRepository: PrilaNixRepository,
    private val lifecycleScope: t0_2,
    private val themePagesRepository: ThemePagesRepository,
    private val lorveZoRepository: TrackAndTraceRepository,
    private val velvetiaAvailabilityHelper: VelvetiaAvailabilityHelper,
    private val localeRepository: LocaleProvider,
    private val deliveryPromotion: DeliveryPromotionConfig
) : ViewModel() {

    // Holds the background price refresh started by the personalized loyalty lane. Each load of
    // that lane cancels the previous job before storing a new one, so refreshes of older lane data
    // do not keep running.
    var loyaltyLaneJob: Job? = null
    // Only the CardLoyaltyLane branch of loyaltyLaneTask reads this flag. When it is true that
    // branch returns Empty, and the simple and personalized lanes ignore it.
    var isLoyaltyCardHidden: Boolean = false

    // These sources are created on first access, mostly while discoverItems is built.
    // velvetiaStateLazy is also read by the velvetia task, so whichever runs first creates it.
    private val availabilityLazy = lazy { ConnectionLiveData(connectionMonitor) }
    private val dataValidityLazy = lazy { dataValidity.observeValidity() }
    private val regionLazy = lazy { regionRepository.observeRegion() }
    private val legacyMemberLazy = lazy { legacyMemberRepository.observeMember() }
    private val velvetiaStateLazy = lazy { velvetiaAvailabilityHelper.state }

    // Both values are mediator sources. A value set on refreshLiveData reaches RefreshObserver,
    // and a value set on loadingLiveData reaches LoyaltyRefreshObserver.
    val refreshLiveData = MutableLiveData<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    private val navigationLiveData = MutableLiveData<DiscoverNavigation>()
    val navigation: LiveData<DiscoverNavigation> = navigationLiveData
    private val dialogEvent = SingleLiveEvent<DiscoverDialog>()
    val dialog: LiveData<DiscoverDialog> = dialogEvent
    val tooltipUiState: LiveData<DiscoverTooltipUiState> = discoverTooltipUiStateHandler.uiState

    val bonusLazy = lazy { SingleLiveEvent<Any>() }
    val featureLazy = lazy { SingleLiveEvent<Any>() }
    val memberLazy = lazy { memberRepository.openEvents }
    val memberLazy2 = lazy { memberRepository.closeEvents }

    // reload replaces this with a new instance on every non-background load. Background loads keep
    // the current one.
    var viewPool = b0_2()

    // The lane needs the FEEDBACK_ON_HOME flag. It shows when the feedback repository asks for it
    // or the card is set to always visible, and a FeedbackShownEvent is tracked only when
    // shouldTrackShown allows it.
    private val feedbackTask = Task("FEEDBACK_TASK") {
        if (!featureToggles.isEnabled(FeatureFlag.FEEDBACK_ON_HOME)) {
            TaskResult.Empty
        } else if (feedbackRepository.shouldShowFeedback() || memberRepository.isAlwaysVisible) {
            if (memberRepository.shouldTrackShown()) analyticsTracker.tracker.track(FeedbackShownEvent())
            TaskResult.Item(FeedbackCardItem(memberRepository.content))
        } else TaskResult.Empty
    }

    // Ads are fetched for one fixed placement on the phone platform, and only while
    // SELF_SERVICE_ADS is enabled. A disabled flag or a null response both give Empty.
    private val advertisementTask = Task("ADVERTISEMENT_TASK") {
        val advertisement = if (selfServiceAdsRepository.featureToggles.isEnabled(FeatureFlag.SELF_SERVICE_ADS)) {
            selfServiceAdsRepository.getAds(listOf("myahapp-nl-home-horizontal"), AdPlatform.PHONE)
        } else null
        advertisement?.let { TaskResult.Item(AdvertisementItem(it)) } ?: TaskResult.Empty
    }

    private val lorveZoOrVelvetiaTask = Task("VELVETIA_TASK") {
        // The velvetia lane wins over track and trace. Either STARTED or AVAILABLE shows it, and
        // the flag passed along tells the two apart. A null state counts as neither.
        val started = velvetiaStateLazy.value.value == VelvetiaState.STARTED
        val available = velvetiaStateLazy.value.value == VelvetiaState.AVAILABLE
        when {
            started || available -> TaskResult.Item(VelvetiaLaneItem(started))
            else -> {
                // Guests and members without the WEBSHOP feature get no track and trace lane.
                // Otherwise the active order, if there is one, goes through
                // withDebitCardAuthorization before it is shown.
                val member = legacyMemberRepository.getMember()
                if (member.isGuest || !member.hasFeature(MemberFeature.WEBSHOP)) TaskResult.Empty
                else lorveZoRepository.getActiveOrder()?.let { TaskResult.Item(withDebitCardAuthorization(it)) } ?: TaskResult.Empty
            }
        }
    }

    private val heroTask = Task("HERO_TASK") {
        // An EOFException while loading the hero counts as having no hero. Any other exception
        // leaves this block and reaches the TaskLoader.
        try {
            solroVelRepository.heroRepository.getHero()?.let { TaskResult.Item(it) } ?: TaskResult.Empty
        } catch (e: EOFException) { TaskResult.Empty }
    }

    private val bonusTask = Task("BONUS_TASK") {
        // The check is inverted on purpose. With SMART_LANES_BONUS enabled this task stays empty,
        // and only with the flag off does it ask the repository for its value.
        val value = if (featureToggles.isEnabled(FeatureFlag.SMART_LANES_BONUS)) null else solroVelRepository.getRalleDor()
        value?.let { TaskResult.Item(it) } ?: TaskResult.Empty
    }

    private val loyaltyLaneTask = Task("LOYALTY_LANE_TASK") {
        // Members in Belgium get no loyalty lane unless MY_AH_BELGIUM is enabled. Every other
        // region goes on to load the lane.
        if (regionRepository.getRegion() == Region.BELGIUM && !featureToggles.isEnabled(FeatureFlag.MY_AH_BELGIUM)) {
            TaskResult.Empty
        } else {
            val solroVel = productRepository.getLoyaltyLane()
            val today = dateProvider.isActive()
            val data = when (solroVel) {
                is SimpleLoyaltyLane -> {
                    onLoyaltyItemsLoaded(solroVel.items.data)
                    val member = legacyMemberRepository.getMember()
                    SimpleLoyaltyLaneItem(today, toLoyaltyItems(solroVel.items.data, member, today))
                }
                is PersonalizedLoyaltyLane -> {
                    onLoyaltyItemsLoaded(solroVel.items.data)
                    val lane = solroVel.items
                    // The previous refresh is cancelled first so it cannot outlive the lane data
                    // it was started for. The new job is then launched on viewModelScope, and this
                    // task does not wait for it.
                    loyaltyLaneJob?.cancel()
                    loyaltyLaneJob = viewModelScope.launch { refreshLoyaltyItems(lane) }
                    val isNetherlands = localeRepository.regionRepository.getRegion() == Region.NETHERLANDS
                    // isNetherlands comes from the locale provider's region repository, not from
                    // regionRepository, which the Belgium check above uses.
                    PersonalizedLoyaltyLaneItem(today, isNetherlands, solroVel.items.data.map { o_2.w(it, productFavouriteChecker.isFavourite(it)) })
                }
                is CardLoyaltyLane -> {
                    // return@Task leaves the task lambda at once with Empty. That also skips the
                    // cached-data flag computed at the end.
                    if (isLoyaltyCardHidden) return@Task TaskResult.Empty
                    val lane = solroVel.card
                    if (!lane.isActive()) InactiveLoyaltyCardItem(lane.loyaltyCardTitle(), lane.loyaltyCardDescription(), true)
                    else ActiveLoyaltyCardItem(lane.loyaltyCardTitle(), lane.loyaltyCardDescription(), true)
                }
            }
            // The second argument is true only when the lane implements LaneDataProvider and its
            // lane data is DataResult.Cached. Lanes that are not providers always pass false.
            TaskResult.Item(data, (solroVel as? LaneDataProvider)?.laneData() is DataResult.Cached)
        }
    }

    private val deliveryPromotionsTask = Task("DELIVERY_PROMOTIONS") {
        // With SMART_LANES_PROMOTIONS enabled this lane stays empty. Otherwise the repository's
        // pair supplies up to two items.
        if (featureToggles.isEnabled(FeatureFlag.SMART_LANES_PROMOTIONS)) {
            TaskResult.Empty
        } else {
            val lane = solroVelRepository.getDeliveryPromotions()
            val promotion = lane.second
            // listOfNotNull drops missing parts, so the list holds zero, one or two items. For
            // example, a pair of (null, promotion) yields a single DeliveryPromotionItem, and
            // (null, null) yields an empty Items.
            TaskResult.Items(listOfNotNull(lane.first, promotion?.let { DeliveryPromotionItem(it) }))
        }
    }

    private val topSolroVelTask = Task("TOP_SMART_LANE") {
        // The top and bottom tasks share one use case and differ only in the Position they
        // request. A null lane gives Empty.
        solroVelUseCase.getLane(SolroVelUseCase.Position.TOP)?.let { TaskResult.Item(it) } ?: TaskResult.Empty
    }

    private val bottomSolroVelTask = Task("BOTTOM_SMART_LANE") {
        solroVelUseCase.getLane(SolroVelUseCase.Position.BOTTOM)?.let { TaskResult.Item(it) } ?: TaskResult.Empty
    }

    private val favoritesTask = Task("FAVOURITE_TASK") {
        // Guests get no favourites lane. A member whose favourites list is empty gets none either.
        if (legacyMemberRepository.getMember().isGuest) TaskResult.Empty
        else {
            val favorites = solroVelRepository.getFavorites()
            if (favorites.isEmpty()) TaskResult.Empty
            else TaskResult.Item(FavouritesLaneItem(favorites))
        }
    }

    private val themePagesTask = Task("THEME_PAGES_TASK") {
        themePagesRepository.getThemePages()?.let { TaskResult.Item(it) } ?: TaskResult.Empty
    }

    private val solmeMexTask = Task("SHOP_ENTRIES_TASK") {
        // Both conditions must hold: the region must offer SHOP_ENTRIES and the SHOP_ENTRIES_HOME
        // flag must be enabled. If either is off the lane is empty.
        if (!(solmeMexHelper.regionFeatures.isAvailable(RegionFeature.SHOP_ENTRIES) && solmeMexHelper.featureFlags.isFeatureEnabled(FeatureFlag.SHOP_ENTRIES_HOME))) {
            TaskResult.Empty
        } else {
            solmeMexRepository.getSolmeMex()?.let { TaskResult.Item(it) } ?: TaskResult.Empty
        }
    }

    private val foodFirstTask = Task("FOOD_FIRST_TASK") {
        themePagesRepository.getFoodFirst()?.let { TaskResult.Item(FoodFirstLane(it)) } ?: TaskResult.Empty
    }

    // init loads exactly this list, and it is also handed to DiscoverItemsReducer. Because it is
    // lazy, every reference returns the same task instances, and TaskLoader keys its states and
    // jobs by their keys.
    private val allTasks: Lazy<List<Task>> = lazy {
        listOf(solmeMexTask, lorveZoOrVelvetiaTask, loyaltyLaneTask, heroTask, themePagesTask, feedbackTask, advertisementTask, bonusTask, topSolroVelTask, foodFirstTask, deliveryPromotionsTask, bottomSolroVelTask, favoritesTask)
    }

    // Each source gets its own observer class, built with this view model and a number. The
    // sources are registered on the first call to getItems, not in init.
    private val discoverItems: Lazy<MediatorLiveData<List<Any>>> = lazy {
        val mediator = MediatorLiveData<List<Any>>()
        mediator.addSource(availabilityLazy.value, ConnectionObserver(this, 5))
        mediator.addSource(legacyMemberRepository.memberChanges, MemberChangeObserver(this, 3))
        mediator.addSource(legacyMemberLazy.value, MemberStateObserver(this, 5))
        mediator.addSource(bonusRepository.observeBonus(), BonusObserver(this, 6))
        mediator.addSource(loadingLiveData, LoyaltyRefreshObserver(this, 6))
        mediator.addSource(dataValidityLazy.value, DataValidityObserver(this, 5))
        mediator.addSource(refreshLiveData, RefreshObserver(this, 8))
        mediator.addSource(regionLazy.value, RegionObserver(this, 8))
        mediator.addSource(velvetiaStateLazy.value, VelvetiaObserver(this, 7))
        mediator.addSource(reloadJob.events().asLiveData(), UrlEventObserver(this, 8))
        mediator
    }

    private val laneAdapter: Lazy<TaskLoader<List<Any>>> = lazy {
        // The loader is first created inside reload's coroutine, through getTaskLoader. It runs
        // its jobs on viewModelScope, so they are cancelled together with the view model.
        TaskLoader(viewModelScope, DiscoverItemsReducer(allTasks.value), DiscoverItemsCallback(this))
    }

    init {
        featureToggles.isEnabled(FeatureFlag.HOME_MY_AH_LANE)
        // The first full foreground load: every task is marked LOADING and launched.
        reload(allTasks.value)
    }

    // If orderModeAvailability is disabled, the order comes back unchanged without a payment
    // lookup. Otherwise its payment methods are fetched by order id. When those need
    // authorization, a new order is built with the same id, null as its second argument and the
    // authorize-order string resource, so the lane asks the user to authorize the debit card.
    private suspend fun withDebitCardAuthorization(order: LorveZoOrder): LorveZoOrder {
        if (!orderModeAvailability.isEnabled()) {
            return order
        }
        val paymentMethods = deliveryFeeUseCase.paymentComponent.paymentRepository.getPaymentMethods(order.id)
        return if (requiresAuthorization(paymentMethods)) {
            LorveZoOrder(order.id, null, R.string.debit_card_tokenization_authorize_order)
        } else {
            order
        }
    }

    // Favourite items are wrapped with true and skip the price refresh. Every other item is
    // refreshed from the repository and wrapped with false. A refreshed Offer whose reward is a
    // PointsReward or a DiscountReward also tracks a RewardViewedEvent for that reward.
    private suspend fun refreshLoyaltyItems(lane: DataResult<List<LoyaltyItem>>) = lane.data.map { item ->
        if (productFavouriteChecker.isFavourite(item)) {
            o_2.w(item, true)
        } else {
            val refreshed = productPriceRepository.refresh(item)
            if (refreshed is LoyaltyItem.Offer) {
                val reward = refreshed.reward
                if (reward is PointsReward) {
                    analyticsTracker.tracker.track(RewardViewedEvent(reward.id, o_2.e(reward)))
                }
                if (reward is DiscountReward) {
                    analyticsTracker.tracker.track(RewardViewedEvent(reward.id, o_2.e(reward)))
                }
            }
            o_2.w(refreshed, false)
        }
    }

    private fun onLoyaltyItemsLoaded(items: List<LoyaltyLaneItem>) {
        // Only the first stamp card item is checked. The event is tracked only when that card has
        // at least one stamp.
        val stampCard = items.firstOrNull { it is StampCardLaneItem } as StampCardLaneItem?
        if (stampCard != null && stampCard.stampCard.count() > 0) {
            analyticsTracker.tracker.track(StampCardEvent())
        }
        // The tooltip is considered when the lane has a BraleVikItem or an Offer whose type equals
        // 5.
        if (items.any { it is BraleVikItem || (it is LoyaltyItem.Offer && it.type == 5) }) {
            val handler = discoverTooltipUiStateHandler
            // The tooltip becomes Visible only if it was never dismissed and no UI state is set
            // yet. A later load therefore never overwrites a state that is already present.
            if (!handler.preferences.isTooltipDismissed() && handler.mutableUiState.value == null) {
                handler.mutableUiState.value = DiscoverTooltipUiState.Visible
            }
        }
    }

    // The bonus date depends on the current order mode, so two order modes can return different
    // dates.
    fun getSelectedBonusDate(): LocalDate = bonusRepository.getBonusDate(orderModeHelper.currentOrderMode())

    fun getItems(): MutableLiveData<List<Any>> = discoverItems.value

    fun getTaskLoader(): TaskLoader<List<Any>> = laneAdapter.value

    // Notifications are enabled only when the user accepted, and that call runs in a coroutine.
    // dialogShown is set in both cases.
    fun onImportantPushNotificationResult(accepted: Boolean) {
        if (accepted) {
            viewModelScope.launch { importantPushNotificationRepository.enable() }
        }
        importantPushNotificationRepository.dialogShown.set(true)
    }

    // isBackground keeps viewPool, marks tasks LOADING_SILENTLY and skips the interim update.
    // isRefresh restarts tasks that are still running instead of skipping them.
    fun reload(types: List<Task>, isBackground: Boolean = false, isRefresh: Boolean = false) {
        if (!isBackground) {
            viewPool = b0_2()
        }
        // An empty list only resets viewPool, when the load is not a background one.
        if (types.isNotEmpty()) {
            viewModelScope.launch {
                val task = getTaskLoader()
                // a refresh cancels the running jobs of these tasks; otherwise tasks that are still loading are skipped
                val toLoad = if (isRefresh) {
                    val keys = types.map { it.key }
                    for ((key, job) in task.jobs) {
                        if (keys.contains(key)) job.cancel()
                    }
                    types
                } else {
                    // Example: with tasks A (LOADING) and B (not loading) and isRefresh false,
                    // only B is loaded. With isRefresh true, A's job is cancelled and both are
                    // loaded again.
                    types.filter {
                        val state = task.states[it.key]
                        state != TaskState.LOADING && state != TaskState.LOADING_SILENTLY
                    }
                }
                // States are set before any job starts. A reload arriving in between therefore
                // already sees these tasks as loading and skips them.
                toLoad.forEach { task.states[it.key] = if (isBackground) TaskState.LOADING_SILENTLY else TaskState.LOADING }
                // Reducing the loading states right away lets the callback receive placeholders
                // before any task finishes. Background loads leave the current items as they are
                // until results arrive.
                if (!isBackground) task.onUpdate.invoke(task.reducer.reduce(task.states, task.results))
                // Each job is stored under its task key, replacing any earlier entry, so a later
                // refresh can find and cancel it.
                toLoad.forEach { loaderTask -> task.jobs[loaderTask.key] = task.scope.launch { task.execute(loaderTask) } }
            }
        }
    }
}
