/*
 * Backs the home screen. It holds the rendered lane list, the take-over state, a loading flag and
 * a one-shot navigation stream, and turns each UI event from the lanes, toolbar and product cards
 * into analytics calls and Destination2 posts. Content comes from a renderer coroutine kept in a
 * replaceable job: initial load, pull-to-refresh, finished web flows and refresh() each cancel the
 * running render before starting a new one. Cart and favorite changes from
 * productCollectionPresenter, and every regained connection, re-map the items already on screen
 * through fetchItems instead of rendering again. Toolbar view data is exposed separately by
 * combining four observed flows.
 */
package app.home2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import advertisement3.AdvertisementModel
import app.tracking6.EventTracker
import app.analytics.events5.LinkClickEvent
import app.analytics.events5.BenefitsComponentEvent
import app.analytics.events5.ComponentViewEventAlt
import app.analytics.events5.SeldeNexScreenEvent
import app.analytics.events5.ClickOrderCommunicationEvent
import app.analytics.events5.ComponentClickEvent
import app.analytics.events5.ComponentViewEvent
import app.analytics.events5.EntryPointClickEvent
import app.analytics.events5.EntryPointViewEvent
import app.analytics.events5.FavoriteListClickEvent
import app.analytics.events5.FavoriteListViewEvent
import app.analytics.events5.PromoClickEvent
import app.analytics.events5.PromoViewEvent
import app.analytics.events5.MyAhLaneShowAllLinkClickEvent
import app.analytics.events5.BriteTixClickEvent
import app.analytics.events5.BriteTixImpressionEvent
import app.analytics.events5.ProfileScreenEvent
import app.analytics.events5.ClickWeeklyMenuEvent
import app.analytics.events5.ViewWeeklyMenuEvent
import app.analytics.events5.ScanScreenEvent
import app.analytics.events5.TitledBannerEvent
import app.analytics.events5.TitledBannerViewEvent
import app.home2.ShoppingIconAnimationShown
import app.analytics.events5.ShowAllOverviewClickEvent
import app.analytics.events5.ShowFavoriteListsLinkEvent
import app.analytics.events5.LorveZoLaneClickEvent
import app.analytics.events5.LorveZoLaneViewEvent
import app.analytics.events5.ViewOrderCommunicationEvent
import marketing.carousel2.MarketingCarouselClickEvent
import marketing.carousel2.MarketingCarouselViewEvent
import listdomain.ShoppableOrderabilityChecker
import app.benefits.BenefitsComponentStateHolder as DismissBenefitsComponentUseCase
import app.benefits.BenefitsComponentStateStore as ResetBenefitsComponentStateUseCase
import app.benefits.viewdata.BenefitsComponentViewData
import app.ralledor.RalleDorViewData
import app.ralledor.RalleDorType
import app.campaign2.CountCampaignVisitUseCaseImpl as CountCampaignVisitUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.cart.ui.CartItemActions
import app.checkout7.Product2
import kotlinx.coroutines.Dispatchers
import app.entrypoint.EntryPointViewData
import app.entrypoint.DorviRelViewData
import app.experiment.variation.ExperimentRegistry
import pageentries.domain.GetFederatedUrlUseCase
import app.home.usecase.SetFeedbackActionUseCase
import app.analytics9.AdTrackingDelegate
import shopping.intent.state.GarleTroState
import member.presentation.MemberViewDataMapper as HomeBonusViewDataMaker
import app.lane.DontForgetLaneMapper
import app.lane.DontForgetLaneViewData
import app.lists.tracking.FavoriteTileClickTracking
import app.member.holder.MemberSessionHolder as FetchMemberUseCase
import app.member.holder.ObserveMemberUseCase
import app.messages.HasUnreadMessageIndicatorUseCase
import app.model.basket.ProductCardViewData
import app.navigation5.Destination
import app.navigation5.Destination2
import app.navigation5.DestinationNavigator.toDestination
import app.navigation9.LaunchParamKey
import app.navigation9.ScreenName
import app.network.ConnectionMonitor
import app.britetix.Link
import app.britetix.BriteTixViewData
import listdomain.IsOrderModeUseCase
import listdomain.DeliverySlotHolderConsumer as ObserveDeliverySlotUseCase
import app.orderscreen.Screen
import app.orderscreen.OrderScreenTracker
import app.pages.mapping.toNavigationType
import app.bramefen.ProductListEvents
import app.productcard2.ProductCollectionPresenter
import app.belbetor.rules.BelbeTorErrorReporter
import garletro.GarleTro
import shopping.intent3.GarleTroSource as ObserveGarleTroUseCase
import app.selrora.SelroRaLaneClickEvent
import app.selrora.SelroraCmsLaneItem
import app.swipe.ItemRelativePosition
import takeover.ObserveHomeTakeOverUseCase
import app.takeover.model.HomeTakeOverState
import app.lane2.Destination as UrlInfo
import app.toolbar.HomeToolbarViewDataMaker
import com.eldevex.albertheijn.R
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Four constructor parameters are not declared as properties (delivery slot, take-over, member and
 * unread-message sources), so they are used only while the instance is built, by the combinedState
 * initializer and the init block. The view model is the event sink for both cart actions and home
 * UI events.
 */
class HomeViewModel(
    private val availabilityHelper: ShoppableOrderabilityChecker,
    internal val connectionMonitor: ConnectionMonitor,
    internal val countCampaignVisitUseCase: CountCampaignVisitUseCase,
    private val dismissMyTordeLioComponentUseCase: DismissBenefitsComponentUseCase,
    private val dontForgetLaneMapper: DontForgetLaneMapper,
    private val homeToolbarViewDataMaker: HomeToolbarViewDataMaker,
    private val eventTracker: EventTracker,
    private val fetchMemberUseCase: FetchMemberUseCase,
    private val getFederatedUrlUseCase: GetFederatedUrlUseCase,
    private val homeAnalyticsManager: AdTrackingDelegate,
    private val homeBonusViewDataMaker: HomeBonusViewDataMaker,
    internal val homeContentRenderer: HomeContentRenderer,
    private val isOrderModeUseCase: IsOrderModeUseCase,
    private val isVariationGroupAssignedUseCase: IsVariationGroupAssignedUseCase,
    observeDeliverySlotUseCase: ObserveDeliverySlotUseCase,
    observeHomeTakeOverUseCase: ObserveHomeTakeOverUseCase,
    observeMemberUseCase: ObserveMemberUseCase,
    private val observeGarleTroUseCase: ObserveGarleTroUseCase,
    private val brameFenManager: ProductListEvents,
    internal val productCollectionPresenter: ProductCollectionPresenter,
    internal val resetMyTordeLioComponentStateUseCase: ResetBenefitsComponentStateUseCase,
    private val belbetorLogger: BelbeTorErrorReporter,
    private val setFeedbackActionUseCase: SetFeedbackActionUseCase,
    private val garleTroAnalyticTracker: OrderScreenTracker,
    hasUnreadMessageIndicatorUseCase: HasUnreadMessageIndicatorUseCase
) : ViewModel(), CartItemActions, HomeEventListener {
    // Starts with a single Loading item so the screen shows a placeholder until the first render
    // arrives. The screen's states: search bar, content (lane view data of several kinds), toolbar.
    internal val itemsState = MutableStateFlow<List<HomeState>>(listOf(HomeState.Loading))
    // Read-only view of itemsState. fetchItems compares lists by identity, so every writer has to
    // assign a new list object rather than reuse the current one, or a concurrent re-map can
    // overwrite its change.
    val itemsFlow = itemsState.asStateFlow()

    // Starts as ShouldShow and is overwritten by every emission of the take-over source collected
    // at the end of init.
    private val takeOverState = MutableStateFlow(HomeTakeOverState.ShouldShow)
    val takeOverStateView: StateFlow<HomeTakeOverState> = takeOverState

    // False at start. In this class only the pull-to-refresh branch writes it, setting it to true.
    internal val loadingState = MutableStateFlow(false)
    val loadingStateView: StateFlow<Boolean> = loadingState

    // Is a place to flow events that can be captured and processed by the View or its UI extension
    // functions.
    internal val uiActions = SingleLiveEventFlow<Destination2>()
    // The same SingleLiveEventFlow instance as uiActions, exposed publicly under its declared
    // type.
    val uiActionsFlow: SingleLiveEventFlow<Destination2> = uiActions

    // Emitted only from the order-mode branch of the toolbar click. With replay = 1, a collector
    // that subscribes after the click still receives the last Unit.
    internal val events = MutableSharedFlow<Unit>(replay = 1)

    // Holds the current content-loading coroutine. It starts as a bare Job with no children, so
    // the first cancel() in init stops nothing.
    private var job: Job = Job()

    // Combines the shopping intent, delivery slot, member and unread message flows
    val combinedState = combine(
        observeGarleTroUseCase(),
        observeDeliverySlotUseCase(),
        observeMemberUseCase(),
        hasUnreadMessageIndicatorUseCase()
    ) { garleTro, deliverySlot, member, hasUnreadMessage ->
        homeToolbarViewDataMaker.make(garleTro, deliverySlot, member, hasUnreadMessage)
    }

    // Each task below is a separate coroutine in viewModelScope, so they run independently and all
    // stop when the view model is cleared. A failure or suspension in one does not delay the
    // others from starting.
    init {
        // Follows the same cancel-then-replace order as the refresh paths, so job always points at
        // the single render coroutine that is currently allowed to run.
        job.cancel()
        job = viewModelScope.launch { loadHomeContent() }
        // Counts one campaign visit per view model instance, independent of how often content is
        // re-rendered.
        viewModelScope.launch { countCampaignVisitUseCase() }
        // A refresh event (the screen started again over rendered content) and each connection
        // change rerun the lanes whose tasks are pending.
        viewModelScope.launch { DataValidityObserver(this@HomeViewModel).observe() }
        viewModelScope.launch { NetworkValidityObserver(this@HomeViewModel).observe() }
        // The renderer's signals: a run with no lane loading hides the loader, the feedback
        // banner's answers open the feedback form or the in-app review.
        viewModelScope.launch { ObserveLoadingFinishedCoroutine(this@HomeViewModel)() }
        viewModelScope.launch { ObserveLoadingErrorCoroutine(this@HomeViewModel)() }
        viewModelScope.launch { ObserveLoadingFinishedCounterCoroutine(this@HomeViewModel)() }
        // Member sync and the benefits store load each run once per view model, not on every
        // refresh.
        viewModelScope.launch { fetchMemberUseCase.repository.syncMember() }
        viewModelScope.launch { resetMyTordeLioComponentStateUseCase.repository.load() }
        // Every emission from the presenter's updated or removed streams re-maps the current list.
        // A burst of emissions starts overlapping fetchItems calls, and these settle through its
        // identity check.
        viewModelScope.launch { productCollectionPresenter.updatedItems.collect { fetchItems() } }
        viewModelScope.launch { productCollectionPresenter.removedItems.collect { fetchItems() } }
        // Only true values trigger a re-map. A lost connection leaves the items as they are.
        viewModelScope.launch {
            connectionMonitor.isConnected.collect { connected ->
                if (connected) fetchItems()
            }
        }
        // Collected with launchIn, so the take-over state follows the source for the whole life of
        // viewModelScope.
        observeHomeTakeOverUseCase()
            .onEach { takeOverState.value = it }
            .launchIn(viewModelScope)
    }

    // Suspends for as long as the renderer keeps emitting. Each emission replaces the whole list;
    // the loading flag is cleared when the renderer signals that no lane is loading.
    private suspend fun loadHomeContent() {
        // Called only inside coroutines that are assigned to job, so cancelling job stops this
        // render and whatever it is suspended on.
        FetchHomeTemplateCoroutine(this)()
    }

    // Re-maps the items already on screen rather than reloading them, so bonus and "don't forget"
    // lanes pick up cart and favorite changes without a new render. It reads the current list
    // before switching threads; if the list was replaced during mapping, the newer list is
    // re-mapped instead of being overwritten.
    private suspend fun fetchItems() {
        // Captures the list reference before leaving the calling thread. This snapshot is what the
        // identity check below compares against.
        val items = itemsState.value
        // The mapping runs on Dispatchers.Default, so re-mapping large lane lists does not block
        // the main thread.
        val viewModelData = withContext(Dispatchers.Default) {
            EnrichAlvoVanNewItems(items, this@HomeViewModel).invoke()
        }
        // The result is applied on Main only if itemsState still holds the exact object captured
        // above (===, not equality). For example: list A is captured, a render then replaces it
        // with list B, so the A-based result is dropped and fetchItems re-runs on B. This repeats
        // until a mapping finishes before the list changes again.
        withContext(Dispatchers.Main) {
            if (itemsState.value === items) {
                EnrichAlvoVanAction(this@HomeViewModel, viewModelData).invoke()
            } else fetchItems()
        }
    }

    // Resolves the target, then posts a destination. Only web links are passed through
    // getFederatedUrlUseCase, which suspends. Other link kinds keep their raw string.
    private suspend fun processAction(action: Link) {
        val link = if (action is Link.Weblink) {
            getFederatedUrlUseCase(action.link)
        } else action.link

        // Checks run in order, so an external web link never reaches the in-app branch. External
        // links carry both the resolved URL and the raw link. Internal web links open the resolved
        // URL in the app. Every other Link opens as a deep link with the raw string.
        val destination = when {
            action is Link.Weblink && action.isExternal -> Destination2.ExternalWebLink(link, action.link)
            action is Link.Weblink -> Destination2.InAppLink(link)
            else -> Destination2.Deeplink(link)
        }

        uiActions.post(destination)
    }

    // Preserves size and order. Only bonus (RalleDorViewData) and don't-forget lane items are
    // rebuilt by their mappers; every other item is returned as the same object.
    internal fun mapItems(list: List<Any>): List<Any> {
        return list.map { item ->
            when (item) {
                is RalleDorViewData -> homeBonusViewDataMaker.map(item)
                is DontForgetLaneViewData -> dontForgetLaneMapper.map(item)
                else -> item
            }
        }
    }

    // Cart and favorite actions delegate to productCollectionPresenter. Their results reach this
    // class again through its updatedItems and removedItems streams.
    override fun addToCart(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.addToCart(position, item, listName)
    }

    // Handles only the search bar and pull-to-refresh.
    override fun onHomeListener(uiEvent: HomeListener) {
        when (uiEvent) {
            // The search bar opens the product search.
            SearchClicked -> uiActions.post(Destination2.ProductSearch)

            // The loader is raised before the running render is cancelled and replaced, so the
            // screen shows progress while the new render starts from scratch.
            PullToRefreshUIEvent -> {
                loadingState.value = true
                job.cancel()
                job = viewModelScope.launch { loadHomeContent() }
            }
        }
    }

    // The same stream that init collects to trigger fetchItems, also offered to other listeners.
    override fun observeRemovedItems(): Flow<Unit> = productCollectionPresenter.removedItems

    // Every branch except Impression first tracks a generic ComponentClickEvent with the
    // component's texts. What happens next depends on the benefits view data variant.
    override fun onTordeLioEvent(uiEvent: TordeLioEvent) {
        when (uiEvent) {
            is TordeLioEvent.Click -> {
                eventTracker.track(ComponentClickEvent(uiEvent.title, uiEvent.subTitle, uiEvent.innerText))
                uiActions.post(Destination2.TordeLioDetails)
                // Used as a statement with no else, so any other variant gets only the generic
                // event and the navigation.
                when (uiEvent.viewData) {
                    is BenefitsComponentViewData.Add, is BenefitsComponentViewData.AddDone -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.AddBenefitsComponentEvent.AddBenefitsClickEvent)
                    }

                    is BenefitsComponentViewData.Activate, is BenefitsComponentViewData.ActivateDone -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.ActivateBenefitsComponentEvent.ActivateBenefitsClickEvent)
                    }
                }
            }

            is TordeLioEvent.Accept -> {
                eventTracker.track(ComponentClickEvent(uiEvent.title, uiEvent.subTitle, uiEvent.innerText))
                // Used as a value with no else branch. The four cases must therefore cover every
                // BenefitsComponentViewData variant, and adding one stops this from compiling
                // until it is handled. AddDone only opens the details. Add, Activate and
                // ActivateDone open loyalty enrolment after tracking an accept event.
                val destination = when (uiEvent.viewData) {
                    is BenefitsComponentViewData.AddDone -> Destination2.TordeLioDetails

                    is BenefitsComponentViewData.Add -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.AddBenefitsComponentEvent.AddBenefitsAcceptEvent)
                        Destination2.MyAhLaneNavigation(Destination.EnableLoyaltyProgram)
                    }

                    is BenefitsComponentViewData.Activate, is BenefitsComponentViewData.ActivateDone -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.ActivateBenefitsComponentEvent.ActivateBenefitsAcceptEvent)
                        Destination2.MyAhLaneNavigation(Destination.EnableLoyaltyProgram)
                    }
                }
                uiActions.post(destination)
            }

            is TordeLioEvent.Dismiss -> {
                eventTracker.track(ComponentClickEvent(uiEvent.title, uiEvent.subTitle, uiEvent.innerText))
                // Add and Activate track their own dismiss event and reset the state holder
                // imported as DismissBenefitsComponentUseCase. The two Done variants track nothing
                // extra: AddDone posts BenefitsHidden, and ActivateDone opens the details screen.
                when (uiEvent.viewData) {
                    is BenefitsComponentViewData.Add -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.AddBenefitsComponentEvent.DismissBenefitsComponentAddEvent)
                        dismissMyTordeLioComponentUseCase.repository.reset()
                    }

                    is BenefitsComponentViewData.Activate -> {
                        homeAnalyticsManager.eventTracker.track(BenefitsComponentEvent.ActivateBenefitsComponentEvent.DismissBenefitsComponentActivateEvent)
                        dismissMyTordeLioComponentUseCase.repository.reset()
                    }

                    is BenefitsComponentViewData.AddDone -> uiActions.post(Destination2.BenefitsHidden)

                    is BenefitsComponentViewData.ActivateDone -> uiActions.post(Destination2.TordeLioDetails)
                }
            }

            is TordeLioEvent.Impression -> eventTracker.track(
                ComponentViewEventAlt(uiEvent.title, uiEvent.subTitle)
            )
        }
    }

    override fun removeFromCart(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.removeFromCart(position, item, listName)
    }

    // A click tracks the banner message, then sets BELBETOR_ORIGIN on the reporter to the home
    // screen name before posting the navigation. An impression only tracks.
    override fun onBelbeTorPromptEvent(uiEvent: BelbeTorPromptEvent) {
        when (uiEvent) {
            is BelbeTorPromptEvent.OnBelbeTorPromptClicked -> {
                eventTracker.track(TitledBannerEvent(uiEvent.message))

                belbetorLogger.setKeyValue(
                    LaunchParamKey.BELBETOR_ORIGIN,
                    ScreenName.HOME.value
                )
                uiActions.post(Destination2.BelbeTor)
            }

            is BelbeTorPromptEvent.OnBelbeTorPromptImpression -> eventTracker.track(
                TitledBannerViewEvent(uiEvent.message)
            )
        }
    }

    override fun markFavorite(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.markFavorite(position, item, listName)
    }

    // The minus icon removes, and the plus icon calls increaseQuantity, not addToCart. A card
    // click goes through showProductActions with the original product. An impression is passed to
    // brameFenManager.onItemDismiss together with its analytics metadata. Every branch uses the
    // product's own listName.
    override fun onProductCardEvent(uiEvent: ProductCardEvent) {
        when (uiEvent) {
            is ProductCardEvent.OnMinusIconClick -> removeFromCart(uiEvent.position, uiEvent.product, uiEvent.product.listName)
            is ProductCardEvent.OnPlusIconClick -> increaseQuantity(uiEvent.position, uiEvent.product, uiEvent.product.listName)
            is ProductCardEvent.OnProductCardClick -> showProductActions(uiEvent.position, uiEvent.product.listName, uiEvent.product.originalProduct)
            is ProductCardEvent.OnProductCardImpression -> brameFenManager.onItemDismiss(
                uiEvent.position,
                uiEvent.viewData.listName,
                uiEvent.viewData.originalProduct,
                uiEvent.viewData.analyticsExtraMetaData
            )
        }
    }

    override fun swapAlternative(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.swapAlternative(position, item, listName)
    }

    override fun onLaneEvent(uiEvent: LaneEvent) {
        when (uiEvent) {
            is LaneEvent.OnLaneEntryPointClicked -> {
                // Only EntryPointViewData tiles are tracked. A null title is tracked as an empty
                // string.
                val tile = uiEvent.item
                if (tile is EntryPointViewData) {
                    homeAnalyticsManager.eventTracker.track(
                        EntryPointClickEvent(
                            tile.title?.resolve(homeAnalyticsManager.resources).orEmpty(),
                            AdTrackingDelegate.extractText(tile.imageViewData),
                            uiEvent.position
                        )
                    )
                }

                // The when is used as a value without else, so the tile must be one of these two
                // types. DorviRel tiles navigate to a fixed destination without tracking; entry
                // points map through toDestination.
                uiActions.post(
                    when (tile) {
                        is DorviRelViewData -> Destination2.MyAhLaneNavigation(Destination.DorviRel)
                        is EntryPointViewData -> Destination2.MyAhLaneNavigation(tile.toDestination())
                    }
                )
            }

            is LaneEvent.OnLaneOptionsItemClicked -> {
                // An options item is tracked as an EntryPointViewEvent, with the same title and
                // image fallback as a click, and does not navigate.
                val tile = uiEvent.item
                homeAnalyticsManager.eventTracker.track(
                    EntryPointViewEvent(
                        tile.title?.resolve(homeAnalyticsManager.resources).orEmpty(),
                        AdTrackingDelegate.extractText(tile.imageViewData),
                        uiEvent.position
                    )
                )
            }

            is LaneEvent.OnLaneShowMoreButtonClicked -> {
                // The show-more button and the show-all link open the same screen and differ only
                // in the event they track.
                homeAnalyticsManager.eventTracker.track(MyAhLaneShowAllLinkClickEvent)
                uiActions.post(Destination2.ShowAllEntryPoints)
            }

            is LaneEvent.OnShowAllEntryPointsClicked -> {
                homeAnalyticsManager.eventTracker.track(ShowAllOverviewClickEvent)
                uiActions.post(Destination2.ShowAllEntryPoints)
            }
        }
    }

    // A click tracks a tap and navigates. A bind is reported through trackDismissal. An impression
    // is reported through trackImpression. Click and impression both wrap their position in an
    // ItemRelativePosition whose second value is null.
    override fun onAdvertisementEvent(event: AdvertisementEvent) {
        when (event) {
            is AdvertisementEvent.OnAdvertisementBannerClick -> {
                val model = event.advertisementModel
                // The click is tracked with the banner model as an Available state. The position
                // is wrapped with a null second value, as in the impression branch below.
                homeAnalyticsManager.trackTap(
                    GarleTroState.Available(model),
                    ItemRelativePosition(event.position, null)
                )
                uiActions.post(Destination2.AdvertisementDestination(model))
            }

            is AdvertisementEvent.OnAdvertisementBound -> homeAnalyticsManager.trackDismissal(event.advertisementViewData)

            is AdvertisementEvent.OnAdvertisementImpression -> homeAnalyticsManager.trackImpression(
                event.advertisementViewData,
                ItemRelativePosition(event.itemRelativePosition, null)
            )
        }
    }

    // A click tracks eight fields and then posts a MarketingLink, with the link kind converted by
    // toNavigationType. An impression tracks six fields and leaves out the link and the list type.
    override fun onMarketingCarouselEvent(uiEvent: MarketingCarouselEvent) {
        when (uiEvent) {
            is MarketingCarouselEvent.OnMarketingCarouselItemClicked -> {
                with(uiEvent.marketingCarouselViewData) {

                    homeAnalyticsManager.eventTracker.track(
                        MarketingCarouselClickEvent(
                            title,
                            uiEvent.position,
                            link,
                            listName,
                            listType,
                            documentId,
                            creativeId,
                            creativeUrl
                        )
                    )
                    uiActions.post(
                        Destination2.MarketingLink(
                            link,
                            linkKind.toNavigationType(),
                            isExternalLink
                        )
                    )
                }
            }

            is MarketingCarouselEvent.OnMarketingCarouselItemImpression -> {
                with(uiEvent.marketingCarouselViewData) {
                    homeAnalyticsManager.eventTracker.track(
                        MarketingCarouselViewEvent(
                            title,
                            uiEvent.position,
                            listName,
                            documentId,
                            creativeId,
                            creativeUrl
                        )
                    )
                }
            }
        }
    }

    // The subtype of urlInfo chooses a deep link or a web link, and both use the same URL string.
    // Clicks are tracked through eventTracker; impressions go through homeAnalyticsManager's
    // tracker.
    override fun onHealthyFoodLaneEvent(uiEvent: HealthyFoodLaneEvent) {
        when (uiEvent) {
            is HealthyFoodLaneEvent.OnHealthyFoodLaneItemClicked -> {
                val url = uiEvent.item.urlInfo.url
                eventTracker.track(PromoClickEvent(uiEvent.item.title, uiEvent.position))

                val destination = when (uiEvent.item.urlInfo) {
                    is UrlInfo.DeepLink -> Destination.DeepLink(url)
                    is UrlInfo.WebUrl -> Destination.WebLink(url)
                }
                uiActions.post(Destination2.MyAhLaneNavigation(destination))
            }

            is HealthyFoodLaneEvent.OnHealthyFoodLaneItemImpression -> {
                homeAnalyticsManager.eventTracker.track(
                    PromoViewEvent(
                        uiEvent.item.title,
                        uiEvent.position
                    )
                )
            }
        }
    }

    override fun onBonusEvent(uiEvent: BonusEvent) {
        when (uiEvent) {
            is BonusEvent.OnSeldeNexClick -> {
                // The click is tracked with a null third argument and the original AlvoVan object,
                // which is also the navigation target.
                val alvoVan = uiEvent.product.originalAlvoVan
                homeAnalyticsManager.brameFenTracker.onCarouselProductClick(
                    uiEvent.position,
                    uiEvent.product.listName,
                    null,
                    alvoVan
                )
                uiActions.post(Destination2.AlvoVan2(alvoVan))
            }

            is BonusEvent.OnRalleDorButtonClick -> if (uiEvent.laneViewData.laneType == RalleDorType.FreeDelivery) {
                uiActions.post(Destination2.PelneTro())
            }

            is BonusEvent.OnMinusIconClick -> removeFromCart(
                uiEvent.position,
                uiEvent.product,
                uiEvent.product.listName
            )

            is BonusEvent.OnPlusIconClick -> increaseQuantity(
                uiEvent.position,
                uiEvent.product,
                uiEvent.product.listName
            )

            is BonusEvent.OnProductCardClick -> showProductActions(
                uiEvent.position,
                uiEvent.product.listName,
                uiEvent.product.originalProduct
            )

            is BonusEvent.OnAlvoVanImpression -> homeAnalyticsManager.brameFenTracker.onCarouselItemShown(
                uiEvent.position,
                uiEvent.viewData.listName,
                null,
                uiEvent.viewData.originalAlvoVan
            )

            is BonusEvent.OnProductGroupImpression -> brameFenManager.onItemDismiss(
                uiEvent.position,
                uiEvent.viewData.listName,
                uiEvent.viewData.originalProduct,
                null
            )
        }
    }

    override fun chooseAlternative(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.chooseAlternative(position, item, listName)
    }

    override fun openProduct(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.openProduct(position, item, listName)
    }

    // An impression tracks the lane item with its position and lane title. Opening an item tracks
    // a click and then posts a MarketingLink built from the item's link fields.
    override fun onSmartShopEvent(event: SmartShopEvent) {
        when (event) {
            is SmartShopEvent.OnSmartShopItemImpression -> eventTracker.track(
                SelroraCmsLaneItem(event.zalbeBexSelroRaLaneItemViewData, event.itemRelativePosition, event.laneTitle)
            )

            is SmartShopEvent.OnOpenSmartShopItem -> {
                eventTracker.track(
                    SelroRaLaneClickEvent(
                        event.selroRaItem,
                        event.itemPosition,
                        event.laneTitle
                    )
                )
                with(event.selroRaItem) {
                    uiActions.post(
                        Destination2.MarketingLink(
                            link,
                            linkKind.toNavigationType(),
                            isExternalLink
                        )
                    )
                }
            }
        }
    }

    // Each branch tracks two events: one lane event carrying the title and one order-communication
    // event without arguments. Only a click navigates, to the order detail for the event's
    // orderId.
    override fun onElveLorEvent(uiEvent: ElveLorEvent) {
        when (uiEvent) {
            is ElveLorEvent.OnElveLorClicked -> {
                val orderId = uiEvent.orderId
                eventTracker.track(LorveZoLaneClickEvent(uiEvent.title))
                eventTracker.track(ClickOrderCommunicationEvent())
                uiActions.post(Destination2.OrderDetail(orderId))
            }

            is ElveLorEvent.OnElveLorImpression -> {
                eventTracker.track(LorveZoLaneViewEvent(uiEvent.title))
                eventTracker.track(ViewOrderCommunicationEvent())
            }
        }
    }

    // A click tracks the resolved title and the image text, which is null when the item has no
    // image, then a separate tile-click event, then opens the list by id. An impression tracks the
    // same three values.
    override fun onFavoriteEvent(uiEvent: FavoriteEvent) {
        when (uiEvent) {
            is FavoriteEvent.OnFavoriteListClicked -> {
                with(uiEvent.item) {
                    homeAnalyticsManager.eventTracker.track(
                        FavoriteListClickEvent(
                            title.resolve(homeAnalyticsManager.resources),
                            image?.let { AdTrackingDelegate.extractText(it) },
                            uiEvent.itemRelativePosition
                        )
                    )
                    eventTracker.track(FavoriteTileClickTracking())
                    uiActions.post(Destination2.FavoriteList(id))
                }
            }

            is FavoriteEvent.OnFavoriteListsOverviewClicked -> {
                eventTracker.track(ShowFavoriteListsLinkEvent())
                uiActions.post(Destination2.FavoriteListOverview)
            }

            is FavoriteEvent.OnFavoriteImpression -> {
                with(uiEvent.item) {
                    homeAnalyticsManager.eventTracker.track(
                        FavoriteListViewEvent(
                            title.resolve(homeAnalyticsManager.resources),
                            image?.let { AdTrackingDelegate.extractText(it) },
                            uiEvent.itemRelativePosition
                        )
                    )
                }
            }
        }
    }

    // The click is tracked synchronously, and the feedback action is stored in a separate
    // coroutine on Dispatchers.Default. That coroutine is not tied to job, so a refresh does not
    // cancel it.
    override fun onFeedbackEvent(uiEvent: FeedbackEvent) {
        when (uiEvent) {
            is FeedbackEvent.OnFeedbackEventClicked -> {
                eventTracker.track(
                    LinkClickEvent(
                        uiEvent.title,
                        uiEvent.subTitle,
                        uiEvent.innerText,
                        uiEvent.isButtonClick,
                        uiEvent.targetUrl
                    )
                )
                viewModelScope.launch(Dispatchers.Default) {
                    setFeedbackActionUseCase(uiEvent.feedbackAction)
                }
            }

            is FeedbackEvent.OnFeedbackImpression -> eventTracker.track(
                ComponentViewEvent(
                    uiEvent.title,
                    uiEvent.subTitle
                )
            )
        }
    }

    // Each toolbar button tracks its screen event before posting navigation. Two event kinds are
    // accepted and ignored.
    override fun onShoppingEvent(uiEvent: ShoppingEvent) {
        when (uiEvent) {
            ShoppingEvent.OnBarcodeScannerButtonClick -> {
                eventTracker.track(ScanScreenEvent.SCAN)
                uiActions.post(Destination2.Scanner)
            }
            ShoppingEvent.OnBonusClick -> {
                eventTracker.track(SeldeNexScreenEvent.BONUS_CARD)
                uiActions.post(Destination2.MyCards)
            }
            ShoppingEvent.OnProfileButtonClick -> {
                eventTracker.track(ProfileScreenEvent.PROFILE)
                uiActions.post(Destination2.Profile)
            }
            ShoppingEvent.OnShoppingIconAnimationShown -> Unit
            ShoppingEvent.OnGarleTroToolbarClick -> {
                // In order mode the toolbar emits on events and is always tracked as a menu
                // opening, but the menu is only shown to users assigned to the GarleTroMenu
                // variant. Outside order mode the dialog is always shown.
                if (isOrderModeUseCase()) {
                    // emit is suspending, so it runs in its own coroutine. The tracking and menu
                    // decision below do not wait for it.
                    viewModelScope.launch { events.emit(Unit) }
                    garleTroAnalyticTracker.trackScreen(Screen.Home)
                    if (isVariationGroupAssignedUseCase(ExperimentRegistry.GarleTroOrderModeMenu.variantTwo)) {
                        uiActions.post(Destination2.GarleTroOrderMenu)
                    }
                } else {
                    uiActions.post(Destination2.ChooseIntentDialog)
                    // A null intent counts as ECOM. So selected is true for ECOM or unknown and
                    // false for any other GarleTro value, and that flag is what is tracked.
                    val selected = (observeGarleTroUseCase().value ?: GarleTro.ECOM) == GarleTro.ECOM
                    garleTroAnalyticTracker.trackStoreOrOnline(
                        selected,
                        Screen.Home
                    )
                }
            }
            is ShoppingEvent.OnGarleTroButtonIconImpression -> {
                // Tracks the animation event only when the reported id is one of the four fixed
                // values listed here. Any other id is ignored.
                val drawableId = uiEvent.id
                if (listOf(
                        2131232278,
                        2131232279,
                        2131232277,
                        2131232276
                    ).contains(drawableId)
                ) {
                    homeAnalyticsManager.eventTracker.track(
                        ShoppingIconAnimationShown()
                    )
                }
            }
            is ShoppingEvent.RequestShouldShowIconAnimation -> Unit
            // The buttons of HomeToolbarViewDataMaker, by the icon the toolbar hands: search as the search bar.
            is ShoppingEvent.OnGarleTroButtonClick -> when (uiEvent.id) {
                // Ids not listed fall through the when statement silently. Search is routed
                // through onHomeListener(SearchClicked), so the toolbar and the search bar share
                // one navigation path.
                R.drawable.ic_toolbar_shopping_list -> uiActions.post(Destination2.ShoppingList)
                R.drawable.ic_toolbar_search_gray -> onHomeListener(SearchClicked)
                R.drawable.ic_toolbar_article_messages -> uiActions.post(Destination2.MessageCenter)
            }
        }
    }

    // The same stream init collects to re-map items after updates.
    override fun observeUpdatedItems(): Flow<Unit> = productCollectionPresenter.updatedItems

    override fun increaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.increaseQuantity(position, item, listName)
    }

    // a flex page's links, as the home collector hands them on. An
    // external link is resolved like a web link and shown behind the external-URL warning with the
    // raw link as its display URL; an in-app link opens as a deep link.
    internal suspend fun handleExternalLinkClicked(link: String) {
        // Suspends until the federated URL is resolved, so the destination is posted only
        // afterwards and the caller must be in a coroutine.
        uiActions.post(Destination2.ExternalWebLink(getFederatedUrlUseCase(link), link))
    }

    // Posted with the raw string, without URL resolution, and without suspending.
    internal fun handleInAppLinkClicked(link: String) {
        uiActions.post(Destination2.Deeplink(link))
    }

    // a web flow started from home finished, whatever its result;
    // what it changed (membership, loyalty, address) may show in the lanes, so the content is
    // rendered afresh, without the pull-to-refresh loader.
    fun onAnyWebFlowFinished() {
        // Cancelling before relaunching keeps at most one render coroutine writing itemsState.
        // Unlike pull-to-refresh, loadingState is left untouched.
        job.cancel()
        job = viewModelScope.launch { loadHomeContent() }
    }

    /** Renders the content afresh ([onAnyWebFlowFinished]). */
    fun refresh() = onAnyWebFlowFinished()

    // Stops the current render without starting another. job stays cancelled, so repeated calls
    // are harmless until a refresh assigns a new job.
    fun cancelPendingJob() {
        job.cancel()
    }

    override fun decreaseQuantity(position: ItemRelativePosition, item: ProductCardViewData, listName: String) {
        productCollectionPresenter.decreaseQuantity(position, item, listName)
    }

    // The banner click posts its destination before tracking.
    override fun onCookingWeekMenuBannerEvent(uiEvent: CookingWeekMenuBannerEvent) {
        // An impression only tracks the title and does not navigate.
        when (uiEvent) {
            is CookingWeekMenuBannerEvent.OnCookingWeekMenuBannerClicked -> {
                uiActions.post(Destination2.Cooking)
                eventTracker.track(ClickWeeklyMenuEvent(uiEvent.title))
            }

            is CookingWeekMenuBannerEvent.OnCookingWeekMenuBannerImpression -> {
                eventTracker.track(ViewWeeklyMenuEvent(uiEvent.title))
            }
        }
    }

    // The product click is tracked first, with a null fourth argument. The availability check then
    // decides the destination: orderable products open their details, and the rest open the
    // choose-alternative screen.
    fun showProductActions(position: ItemRelativePosition, listName: String, product: Product2) {
        brameFenManager.onProductClick(position, listName, product, null)
        if (availabilityHelper.canBeOrdered(product)) {
            uiActions.post(Destination2.ProductDetails2(product))
        } else {
            uiActions.post(Destination2.ChooseAlternative(product))
        }
    }

    override fun onBriteTixEvent(event: BriteTixEvent) {
        when (event) {
            is BriteTixEvent.Click -> {
                // The click is tracked immediately. The navigation is posted later, from a
                // coroutine, because resolving a web link in processAction suspends.
                trackBriteTixClickEvent(event.viewData)
                viewModelScope.launch {
                    processAction(event.viewData.link)
                }
            }

            is BriteTixEvent.Impression -> {
                trackBriteTixImpressionEvent(event.viewData)
            }
        }
    }

    // Click and impression events carry the same four fields (analytics title, id, creative id,
    // creative URL) and differ only in the event class.
    private fun trackBriteTixClickEvent(briteTix: BriteTixViewData) {
        eventTracker.track(
            BriteTixClickEvent(
                briteTix.titleAnalytics,
                briteTix.id,
                briteTix.creativeId,
                briteTix.creativeUrl
            )
        )
    }

    private fun trackBriteTixImpressionEvent(briteTixViewData: BriteTixViewData) {
        eventTracker.track(
            BriteTixImpressionEvent(
                briteTixViewData.titleAnalytics,
                briteTixViewData.id,
                briteTixViewData.creativeId,
                briteTixViewData.creativeUrl
            )
        )
    }
}
