/*
 * Builds the Home tab's object graph by hand, using AppComponent's providers and factory calls.
 * createHomeViewModel calls each provider it needs once into a local, then wires use cases,
 * mappers and trackers into a HomeContentRenderer and a HomeViewModel. An object held in a local
 * is deliberately handed to several consumers, such as both the renderer and the view model, so
 * they act on one shared state. Anything constructed inline gives its consumer a private instance.
 * createHomeAdTrackingDelegate builds its own parallel tracking chain and shares no objects with a
 * view model's graph; neither function keeps anything between calls.
 */
package app.di2

import marketing.carousel.GetHomeMarketingCarouselUseCase
import pageentries.data.DefaultMarketingPageEntryConfigurationRepository
import pageentries.data.PageEntryQueryHolder
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import pageentries.domain.MarketingUseCase
import cache.TimedCache
import almetia.data.DefaultFavoritesProductRepository
import app.favorites5.FavoriteListsApi
import app.favorites5.FlowSignalTrigger
import favorites3.FavoritesLoader
import app.order.listsync.ObserveDeliveryStateForCurrentOrderUseCase
import belbetor.ObserveBelbetorStateUseCase
import cooking.menu.ObserveCookingWeekMenuUseCase
import store.connection.StoreConnectionStateFacade
import app.home.usecase.EntryPointsHolder
import app.home.usecase.MyAhLaneEntryPointsUseCase
import app.region2.RegionMemberUseCase
import addatasource.AdvertisementDataSource
import advertisement.AdheseAdRepository
import advertisement2.ObserveAdheseAdvertisementUseCase
import advertisement2.ObserveAdheseDeviceMonetizationIdUseCase
import app.analytics9.AdTrackingDelegate
import app.benefits.ActivationProgressUseCase
import app.benefits.BenefitsComponentDependencies
import app.benefits.BenefitsComponentStateHolder
import app.benefits.BenefitsComponentStateStore
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.deeplink3.DeepLinkResolver
import app.deeplink3.SearchQuerySanitizer
import app.dorvirel.IsPhoneNumberVerifiedUseCase
import app.feedback3.FeedbackPrompt
import app.home.usecase.ObserveFeedbackBannerUseCase
import app.home.usecase.ObserveMyAhComponentUseCase
import app.home.usecase.ObserveHealthyFoodLaneUseCase
import app.home.usecase.SetFeedbackActionUseCase
import app.home2.HomeContentRenderer
import app.home2.HomeViewModel
import app.hometemplate.domain.GetBriteTixUseCase
import app.hometemplate.domain.LaneStructureDependencies
import app.graphql4.GraphQLGateway
import homedata.NextBestActionRepository
import app.lane.DontForgetLaneMapper
import app.member.holder.GetMemberUseCase
import app.member.holder.MemberSessionHolder
import app.member.holder.ObserveMemberUseCase
import app.label.LabelPresenter
import app.network.ConnectionMonitor
import app.orderscreen.OrderScreenTracker
import app.preferences2.AppPreferences
import app.preferences3.PreferencesProviderHolder
import app.prefs3.SharedPreferencesHolder
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.prompt.SharedPreferencesPromptStore
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.recommendations3.GetDontForgetProductsUseCase
import app.region.FeatureRegionMap
import app.region.HasRegionFeatureUseCase
import app.session.AppSessionTracker
import app.solrovel.usecase.ObserveSolroVelUseCase
import app.toolbar.HomeToolbarViewDataMaker
import app.tracking3.ProductViewEventHandlerImpl
import app.ui.component.IntStateHolder
import bonusgroupcard.AlvoVanCardViewDataMapper
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import discover.data.LoadingStateHolder
import discover.data.MyAhLaneV3Repository
import discover.data.SolroVelRepository
import dorvirel.repository.DorviRelRepository
import galrotix.PromotionApi
import java.time.Clock
import listdomain.CanProductBeOrderedUseCase
import listdomain.DeliverySlotHolderConsumer
import listdomain.GetCurrentListUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import listdomain.UpdateShoppableQuantityUseCase
import member.presentation.MemberViewDataMapper
import productcard.AvailabilityLabelFactory
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import takeover.ObserveHomeTakeOverUseCase
import tordelia.GraphQlHolder
import tordelia.PreferencesRepository

/**
 * the Home tab's view model. Its feed (HomeContentRenderer) renders the home template's
 * lanes from the app's sources: the bonus lanes and the "don't forget" lane as large cards, the healthy-food lane
 * (the entry-point component fetcher), the feedback banner (the prompt's stored answers), the don't-forget
 * recommendations and the self-service ads (AdheseAdRepository over the GraphQL ad queries); its toolbar from the
 * shopping intent, the delivery slot, the member and the message center; its cart actions through the product
 * collection presenter on the current list, tracked as a product list. The benefits card's shown/dismissed state is
 * one state holder for the dismiss and reset use cases.
 */
internal fun ViewModelComponent.createHomeViewModel(): HomeViewModel {
    // Used for AppPreferences, the connection monitor, the ad use case and the ad tracking
    // delegate.
    val application = appComponent.application
    // One tracker instance serves every analytics consumer below, from the product trackers to the
    // feedback use cases and the order screen tracker.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // Every CountCampaignVisitUseCaseImpl below is a new wrapper over this one repository, as are
    // the assignment and variation-group use cases.
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // The order-list holder behind time slots, reserved amounts and the order model.
    val orderLists = appComponent.orderListHolderProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    // One GraphQL client is shared by the ad data source, the marketing and next-best-action
    // repositories, favorites and the phone-verification repository.
    val client = appComponent.graphQLClientProvider.get()
    // Each GarleTroReader and GarleTroSource below is a separate wrapper, but all of them read
    // this single holder.
    val garleTroHolder = appComponent.garleTroStateHolderProvider.get()
    // Built once here and reused by the session tracker, the prompt store, the ad preferences
    // holder, the take-over holder and the phone-verification repository.
    val preferences = AppPreferences(application)
    // A single provider is behind IsOrderModeUseCase, ObserveOrderModeUseCase and both
    // DeliverySlotHolderConsumer instances, so order-mode checks and slot consumers read the same
    // source.
    val timeSlots = OrderTimeSlotProvider(orderLists)
    // Shared by the orderability checker, the marketing carousel, the next-best-action use case
    // and the view model itself.
    val isOrderMode = IsOrderModeUseCase(timeSlots)
    // One observer of the member is passed to the presenter, the lanes, the ads, the take-over and
    // the view model.
    val observeMember = ObserveMemberUseCase(members)
    val assignments = ObserveAssignmentsUseCase(prilaNix)
    // LabelPresenter below takes the raw feature-flag repository from a second provider call, not
    // this use case.
    val featureFlags = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    val region = appComponent.regionRepository()
    // Its only consumer is CanProductBeOrderedUseCase inside the view model's orderability
    // checker.
    val reserved = IsLastReservedProductUseCase(orderLists)
    // The same large-card mapper feeds both the member bonus mapper and the don't-forget lane
    // mapper, so both lanes map products to the same card type.
    val cards = createAdaptiveProductCardViewDataFactory().largeProductCardViewDataMapper
    // Shared by BrameFenTracker and ProductListTracker, so events from both get parameters built
    // from the same current list, order model and availability messages.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(garleTroHolder), IsDutchRegionUseCase(region)),
    )
    // Passed both to productList and to the view model's AdTrackingDelegate, so both emit through
    // one instance.
    val brameFen = BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())
    // The same tracker goes to the collection presenter and to the view model.
    val productList = ProductListTracker(eventTracker, paramsFactory, brameFen)
    // Quantity changes go through UpdateShoppableQuantityUseCase on the current list. The A/B-test
    // delegate gets its own campaign-visit counter and its own IntStateHolder.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        productList,
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists)),
        GarleTroSource(garleTroHolder), ObserveOrderModeUseCase(timeSlots), observeMember,
    )
    // One instance is handed to both the renderer and the view model.
    val homeBonusViewDataMaker = MemberViewDataMapper(
        GetMemberUseCase(members), cards,
        AlvoVanCardViewDataMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()),
            AvailabilityLabelFactory(GetLastReservedAmountUseCase(orderLists), GarleTroReader(garleTroHolder)), assignments),
    )
    // The renderer and the view model receive this same mapper.
    val dontForgetLaneMapper = DontForgetLaneMapper(cards)
    // The feedback banner use case and SetFeedbackActionUseCase share this prompt instance; it
    // takes time from a UTC system clock.
    val feedback = FeedbackPrompt(AppSessionTracker(preferences), Clock.systemUTC(), SharedPreferencesPromptStore(preferences.appPreferences()))
    // Shared by the advertisement use case and the device monetization-id use case, so both go
    // through one repository and one preferences holder.
    val ads = AdheseAdRepository(AdvertisementDataSource(client, DeepLinkResolver(SearchQuerySanitizer())), PreferencesProviderHolder(preferences))
    // The renderer and the member component use case share this holder.
    val entryPoints = EntryPointsHolder(MyAhLaneEntryPointsUseCase(region, MyAhLaneV3Repository(appComponent.componentFetcherProvider.get()),
        RegionMemberUseCase(members, FeatureRegionMap(region)), assignments, CountCampaignVisitUseCaseImpl(prilaNix)))
    // One LoadingStateHolder sits behind BenefitsComponentDependencies, both
    // BenefitsComponentStateStore instances and BenefitsComponentStateHolder. Giving any of them
    // its own holder would split the benefits card's state.
    val benefitsState = LoadingStateHolder()
    // The first arguments are positional and must follow the constructor's order. The healthy-food
    // lane uses a second MyAhLaneV3Repository, separate from the one in entryPoints. The carousel
    // and the next-best-action use case each build their own
    // DefaultMarketingPageEntryConfigurationRepository with its own TimedCache, so their caches
    // are not shared.
    val renderer = HomeContentRenderer(
        ObserveSolroVelUseCase(
            SolroVelRepository(appComponent.retrofitProvider.get().create(PromotionApi::class.java), appComponent.orderModeHelperProvider.get()),
            DeliverySlotHolderConsumer(timeSlots), observeMember, GarleTroSource(garleTroHolder),
        ),
        homeBonusViewDataMaker,
        dontForgetLaneMapper,
        ObserveHealthyFoodLaneUseCase(
            MyAhLaneV3Repository(appComponent.componentFetcherProvider.get()), region,
            GetGenericCampaignPropertiesUseCase(assignments), CountCampaignVisitUseCaseImpl(prilaNix),
        ),
        ObserveFeedbackBannerUseCase(eventTracker, feedback),
        GetDontForgetProductsUseCase(observeMember, GarleTroSource(garleTroHolder),
            DefaultProductRecommendationsRepository(appComponent.retrofitProvider.get().create(RecommendationsApi::class.java)),
            createGetCurrentListUseCase()),
        ObserveAdheseAdvertisementUseCase(
            HasRegionFeatureUseCase(FeatureRegionMap(region)), featureFlags, application, ads,
            ObserveAdheseDeviceMonetizationIdUseCase(observeMember, ads), appComponent.privacyPreferencesProvider.get(),
        ),
        LaneStructureDependencies(featureFlags, appComponent.createHomeTemplateUseCase(), appComponent.dataValidityProvider.get(),
            GarleTroSource(garleTroHolder)),
        GetHomeMarketingCarouselUseCase(
            appComponent.timeTravelOverridesProvider.get(), CampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix)),
            DefaultMarketingPageEntryConfigurationRepository(client, TimedCache(Clock.systemUTC())), observeMember,
            MarketingUseCase(PageEntryQueryHolder(client)), ConvertGraphQLHeadersToMapUseCase(), appComponent.createGetRegionUseCase(),
            isOrderMode, GetOrderModelUseCase(orderLists), GetGenericCampaignPropertiesUseCase(assignments),
        ),
        entryPoints,
        FavoritesLoader(DefaultFavoritesProductRepository(appComponent.retrofitProvider.get().create(FavoriteListsApi::class.java),
            FlowSignalTrigger(), client)),
        // the self-scan prompt / track & trace slot and the week-menu banner.
        belbetorStateUseCase = ObserveBelbetorStateUseCase(appComponent.belbetorTripRepositoryProvider.get()),
        storeConnectionUseCase = StoreConnectionStateFacade(appComponent.storeConnectionRepositoryProvider.get()),
        deliveryStateUseCase = ObserveDeliveryStateForCurrentOrderUseCase(observeMember, appComponent.pageSource()),
        weekMenuUseCase = ObserveCookingWeekMenuUseCase(observeMember),
        // the next-best-action card, fetched by NextBestActionRepository over the GraphQL client.
        briteTixUseCase = GetBriteTixUseCase(NextBestActionRepository(GraphQLGateway(client)), appComponent.createGetRegionUseCase(), isOrderMode,
            GetOrderModelUseCase(orderLists), DefaultMarketingPageEntryConfigurationRepository(client, TimedCache(Clock.systemUTC())),
            GetGenericCampaignPropertiesUseCase(assignments), appComponent.timeTravelOverridesProvider.get(), ConvertGraphQLHeadersToMapUseCase(),
            CampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix))),
        // the member lane's slot as the benefits component (a visitor's card shares the dismiss state).
        myAhComponentUseCase = ObserveMyAhComponentUseCase(observeMember, GetMemberUseCase(members),
            BenefitsComponentDependencies(ActivationProgressUseCase(GetMemberUseCase(members)), benefitsState), entryPoints,
            BenefitsComponentStateStore(benefitsState), app.miles.MilesHolderC(appComponent.milesRepositoryProvider.get()),
            app.repositories.RepositoryWrapper(app.events6.UnitEventChannel())),
    )
    // All arguments are positional and match the constructor's order. Shared locals such as
    // benefitsState, productList, presenter and renderer tie the view model to the same instances
    // the renderer uses.
    return HomeViewModel(
        ShoppableOrderabilityChecker(isOrderMode, CanProductBeOrderedUseCase(reserved)),
        ConnectionMonitor(application), CountCampaignVisitUseCaseImpl(prilaNix), BenefitsComponentStateHolder(benefitsState),
        dontForgetLaneMapper, HomeToolbarViewDataMaker(), eventTracker, MemberSessionHolder(members),
        appComponent.createGetFederatedUrlUseCase(),
        AdTrackingDelegate(application, eventTracker, GetMemberUseCase(members), brameFen,
            ProductViewEventHandlerImpl(eventTracker, appComponent.createGetRegionUseCase())),
        homeBonusViewDataMaker, renderer, isOrderMode, IsVariationGroupAssignedUseCase(prilaNix),
        DeliverySlotHolderConsumer(timeSlots),
        ObserveHomeTakeOverUseCase(observeMember, IsPhoneNumberVerifiedUseCase(DorviRelRepository(client,
            GraphQlHolder(client), PreferencesRepository(preferences))), SharedPreferencesHolder(preferences)),
        observeMember, GarleTroSource(garleTroHolder), productList, presenter,
        BenefitsComponentStateStore(benefitsState), appComponent.belbetorErrorReporterProvider.get(), SetFeedbackActionUseCase(eventTracker, feedback),
        OrderScreenTracker(eventTracker), appComponent.createHasUnreadMessageIndicatorUseCase(),
    )
}

/** the home screen's analytics (promotion, entry point and product events) for its fragment. */
internal fun createHomeAdTrackingDelegate(appComponent: AppComponent): AdTrackingDelegate {
    // These providers are called again here, so the delegate's tracker chain is built apart from
    // any view model's graph.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    // The current list comes from GetCurrentListUseCase over the order lists and my-list holder,
    // constructed directly here.
    val paramsFactory = BrameFenEventParamsFactory(
        GetCurrentListUseCase(orderLists, appComponent.myListHolderProvider.get()), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // This BrameFenTracker is used only by the delegate; no ProductListTracker shares it.
    return AdTrackingDelegate(appComponent.application, eventTracker, GetMemberUseCase(appComponent.memberRepositoryProvider.get()),
        BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get()),
        ProductViewEventHandlerImpl(eventTracker, appComponent.createGetRegionUseCase()))
}
