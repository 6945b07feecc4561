/*
 * Builds the view models of the product browsing screens for a ViewModelComponent: the Products
 * tab, product search, a shelf's sub-shelves and product list, previously bought products, and a
 * brand page. Each function constructs its use cases anew from AppComponent's providers on every
 * call. The filter-based screens share three private helpers: createSearchRankings,
 * createProductFilterScreenFeatures and createProductFilterDependencies. These give each screen
 * the same ranking strategies, experiment features and card/analytics bundle, always as fresh
 * instances. Where a function creates a coroutine scope, it cancels that scope from an
 * addCloseable hook, and default parameters let callers pass their own ProductRepository or
 * DorvaRexRepository.
 */
package app.di2

import app.fenvotia.presentation.TaxonomyOverviewViewModel
import app.fenvotia.presentation.FenvoTiaDelegateImpl
import app.fenvotia.presentation.ProductsPageSearchBarViewModelDelegateImpl
import app.fenvotia.presentation.GarleTroDelegateImpl
import app.fenvotia.presentation.DorvaRexOverviewStateFactory
import dorvarex.DorvaRexViewModelDelegateImpl
import solmemex.GetProductSelroRaBannersUseCase
import pageentries.domain.ShopOrderFetcher
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import pageentries.domain.CampaignVisitCounter as PageEntriesCampaignVisitCounter
import pageentries.data.PageEntryMutationHolder
import app.productcard2.ProductCollectionPresenterImpl
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.ui.component.IntStateHolder
import app.bramefen.ProductListTracker
import app.recommendations3.GetDontForgetProductsUseCase
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsCampaignAssignedUseCase
import app.region.ObserveRegionUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.DeliverySlotHolderConsumer
import shopping.intent3.GarleTroSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import shopping.intent3.GarleTroReader
import app.campaign2.ObserveAssignmentsUseCase
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.GetLastReservedAmountUseCase
import listdomain.IsOrderModeUseCase
import app.bramefen.BrameFenEventParamsFactory
import listdomain.GetOrderModelUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import app.member.holder.ObserveMemberUseCase
import delivery.timeslot.OrderTimeSlotSource
import listdomain.GetDeliverySlotUseCase
import listdomain.ListHolderUseCase
import listdomain.UpdateShoppableQuantityUseCase
import app.performance.DynatraceActions
import app.performance.PerformanceTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.orderscreen.OrderScreenTracker
import app.bramefen.BrameFenTracker
import app.productsearch3.ProductSearchViewModel
import app.productsearch2.ProductFilterScreenFeatures
import app.productsearch2.PerformanceActionMonitorDelegate
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.GetAssignedVariationGroupUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.crosssell.CrossSellStateFactory
import app.prilanix.SpectSettingsHandler
import app.belbetor.remote.BelbetorRemoteApi
import product.search.filter.FilterVisibilityState
import app.products.ProductRepositoryRef
import app.products.SearchProductsUseCaseImpl
import app.products.SearchProductsWithGraphqlUseCaseImpl
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import app.products.domain.ProductRepository
import app.ranking.CmSortingRankingStrategy
import app.ranking.DeboostRankingStrategy
import app.ranking.RepositionedSponsoredStrategy
import app.ranking.RerankingStrategy
import app.search.recent.RecentSearchRepository
import app.preferences2.AppPreferences
import search.SearchHistoryAdder
import search.SearchHistoryReader
import search.SearchHistoryRemover
import search.analytics.SearchAnalyticsTrackerImpl
import app.analytics4.CompositeSearchAnalytics
import app.tracking3.ProductViewEventHandlerImpl
import app.search7.SearchDependencies
import app.filter.model.SectionIndexer
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.GetMemberUseCase
import app.ui.component.ColumnCountState
import kotlinx.serialization.json.Json
import app.cookbook.repository.RecipesRepository
import app.json2.JsonMapper
import app.recipes.storage.OwnRecipesHolder
import app.recipes.storage.OwnRecipesRepository
import app.recipes.storage.RecipesDatabaseHelper
import app.recipes.usecase.SearchRecipesUseCase
import app.recipes.usecase.VariationGroupGateB
import product.search.filter.RecipeLaneDelegate

/**
 * The Products tab's view model with its delegates: the taxonomy list over
 * AppComponent's DorvaRexRepository, the super shops of the page entries, the don't-forget lane over the
 * product collection presenter, the search bar and the shopping-intent toolbar. The delegates' coroutine
 * scope ends with the view model (Hilt's view-model scope).
 */
internal fun ViewModelComponent.createTaxonomyOverviewViewModel(): TaxonomyOverviewViewModel {
    // Providers are read once and reused below; the inline GarleTroReader and order-list use cases
    // still call their providers again.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val memberRepository = appComponent.memberRepositoryProvider.get()
    // This one GarleTroSource is shared by the presenter, the don't-forget use case, the search
    // bar delegate and the GarleTro delegate. The GarleTroReaders further down are separate
    // objects over the same state holder provider.
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    // timeSlots is the single OrderTimeSlotProvider behind every order-mode, delivery-slot and
    // slot-consumer use case here. The presenter's OrderTimeSlotSource is a different object.
    val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    // Only the search bar and GarleTro delegates receive this scope. SupervisorJob keeps a failure
    // in one from cancelling the other's coroutines, and the apply block at the end cancels the
    // scope on close.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    // Shared by ProductListTracker and the BrameFenTracker nested inside it, so list and
    // impression events use one params factory.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()), GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // In this function, only FenvoTiaDelegateImpl receives the presenter, together with the large
    // card mapper.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
        garleTro, ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(memberRepository),
    )
    // PageEntriesCampaignVisitCounter is the import alias for
    // pageentries.domain.CampaignVisitCounter, wrapped around CountCampaignVisitUseCaseImpl. The
    // finished use case reaches the view model only through ProductSelroRaBannersUseCase.
    val banners = GetProductSelroRaBannersUseCase(
        appComponent.timeTravelOverridesProvider.get(),
        ShopOrderFetcher(PageEntryMutationHolder(appComponent.graphQLClientProvider.get()), IsOrderModeUseCase(timeSlots),
            GetOrderModelUseCase(appComponent.orderListHolderProvider.get())),
        GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix)),
        PageEntriesCampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix)),
        ConvertGraphQLHeadersToMapUseCase(), appComponent.createGetRegionUseCase(),
    )
    // addCloseable is registered inside apply on the new instance before it is returned, so the
    // scope cannot outlive the view model. FenvoTiaDelegateImpl and DorvaRexViewModelDelegateImpl
    // are built without that scope.
    return TaxonomyOverviewViewModel(
        appComponent.createGetFederatedUrlUseCase(),
        app.selrora.entries.ProductSelroRaBannersUseCase(banners),
        PerformanceTracker(DynatraceActions),
        FenvoTiaDelegateImpl(
            GetDontForgetProductsUseCase(ObserveMemberUseCase(memberRepository), garleTro,
                DefaultProductRecommendationsRepository(appComponent.retrofitProvider.get().create(RecommendationsApi::class.java)),
                createGetCurrentListUseCase()),
            presenter,
            createAdaptiveProductCardViewDataFactory().largeProductCardViewDataMapper,
        ),
        ProductsPageSearchBarViewModelDelegateImpl(IsOrderModeUseCase(timeSlots), ObserveOrderModeUseCase(timeSlots), garleTro, eventTracker, scope),
        DorvaRexViewModelDelegateImpl(eventTracker, ObserveRegionUseCase(appComponent.regionRepository()), ObserveAssignmentsUseCase(prilaNix),
            appComponent.dorvaRexRepositoryProvider.get(), CountCampaignVisitUseCaseImpl(prilaNix)),
        GarleTroDelegateImpl(IsOrderModeUseCase(timeSlots), OrderScreenTracker(eventTracker), ObserveAssignmentsUseCase(prilaNix), garleTro,
            CountCampaignVisitUseCaseImpl(prilaNix), DeliverySlotHolderConsumer(timeSlots),
            DorvaRexOverviewStateFactory(GetDeliverySlotUseCase(timeSlots), GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsCampaignAssignedUseCase(prilaNix)), scope),
        eventTracker,
    ).apply { addCloseable { scope.cancel() } }
}

/**
 * the product search over the products search API (REST, or GraphQL for its
 * experiment's variant) with the ranking headers, the search suggestions of the same repository, the recent
 * searches in the app preferences, the product cards through the product collection presenter, and the search
 * analytics. No ad repository is built yet (advertisement/AdheseAdRepository, DefaultAdRepository are out), so
 * the search shows no banners.
 */
internal fun ViewModelComponent.createProductSearchViewModel(
    productRepository: ProductRepository = DefaultProductRepository(
        appComponent.retrofitProvider.get().create(ProductSearchApi::class.java), appComponent.graphQLClientProvider.get(),
    ),
): ProductSearchViewModel {
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // One order list holder backs both the timeSlots provider and GetOrderModelUseCase.
    val orderList = appComponent.orderListHolderProvider.get()
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    val timeSlots = OrderTimeSlotProvider(orderList)
    // Used only by the performance monitor. createProductFilterScreenFeatures builds its own
    // GetAssignedVariationGroupUseCase.
    val variationGroups = GetAssignedVariationGroupUseCase(prilaNix)
    // One ranking set is shared by the REST and GraphQL search use cases, so both send the same
    // ranking headers.
    val rankings = createSearchRankings()
    // The reader, remover and adder all wrap this single instance, so history changes made through
    // the adder or remover go through the same repository the reader uses.
    val recentSearches = RecentSearchRepository(Json, AppPreferences(appComponent.application))
    // The same ColumnCountState goes to the view model and to RecipeLaneDelegate, so both work
    // from one column count.
    val columnCount = ColumnCountState()
    // Only RecipeLaneDelegate receives this scope. It is cancelled through addCloseable when the
    // view model is cleared.
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val application = appComponent.application
    // A RecipesRepository separate from the product page's, built over the same own_recipes.db
    // file name.
    val recipes = RecipesRepository(AppPreferences(application), JsonMapper(),
        OwnRecipesRepository(RecipesDatabaseHelper(application, "own_recipes.db", null, 1)),
        appComponent.graphQLClientProvider.get(), OwnRecipesHolder())
    // productRepository goes to both search use cases and to ProductRepositoryRef. A caller that
    // overrides the default therefore changes REST search, GraphQL search and the repository
    // reference together. The filter dependencies bring their own presenter and analytics.
    return ProductSearchViewModel(
        createProductFilterScreenFeatures(),
        FilterVisibilityState(savedStateHandle),
        SearchProductsUseCaseImpl(productRepository, rankings),
        SearchProductsWithGraphqlUseCaseImpl(rankings, IsDutchRegionUseCase(appComponent.regionRepository()),
            IsVariationGroupAssignedUseCase(prilaNix), productRepository),
        null,
        SearchHistoryReader(recentSearches),
        ProductRepositoryRef(productRepository),
        GetOrderModelUseCase(orderList),
        garleTro,
        PerformanceActionMonitorDelegate(PerformanceTracker(DynatraceActions), variationGroups),
        SearchHistoryRemover(recentSearches),
        SearchHistoryAdder(recentSearches),
        eventTracker,
        savedStateHandle,
        appComponent.createServicePlatformAnalyticsManager(),
        IsOrderModeUseCase(timeSlots),
        createProductFilterDependencies(),
        columnCount,
        RecipeLaneDelegate(SearchRecipesUseCase(recipes), columnCount, scope, eventTracker,
            VariationGroupGateB(IsVariationGroupAssignedUseCase(prilaNix))),
    ).apply { addCloseable { scope.cancel() } }
}

/** The search's ranking headers. */
private fun ViewModelComponent.createSearchRankings(): Set<app.ranking.RankingStrategy> {
    // Each call builds a new set plus one ObserveAssignmentsUseCase, which the three
    // assignment-based strategies share. RepositionedSponsoredStrategy takes no arguments.
    val assignments = ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get())
    // setOf iterates in the order given: reranking, deboost, CM sorting, then repositioned
    // sponsored.
    return setOf(RerankingStrategy(assignments), DeboostRankingStrategy(assignments), CmSortingRankingStrategy(assignments),
        RepositionedSponsoredStrategy())
}

/** The filter screens' features by their experiments (the product search's, a shelf's product list's). */
private fun ViewModelComponent.createProductFilterScreenFeatures() = ProductFilterScreenFeatures(
    IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
    CrossSellStateFactory(IsDutchRegionUseCase(appComponent.regionRepository())),
    SpectSettingsHandler(appComponent.retrofitProvider.get().create(BelbetorRemoteApi::class.java)),
    GetAssignedVariationGroupUseCase(appComponent.prilaNixRepositoryProvider.get()),
)

/**
 * What a product filter view model is built with: the product cards through the product collection presenter
 * and the search analytics (the product search's, a shelf's product list's).
 */
private fun ViewModelComponent.createProductFilterDependencies(): SearchDependencies {
    // Each call constructs its own params factory, trackers and presenter, so the screen using
    // these dependencies shares none of them with other screens' view models.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val memberRepository = appComponent.memberRepositoryProvider.get()
    val orderList = appComponent.orderListHolderProvider.get()
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    val timeSlots = OrderTimeSlotProvider(orderList)
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderList),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderList), GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // Wired like the Products tab's presenter: quantity changes go through the current list, and
    // list holding goes through an OrderTimeSlotSource over both list holders.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderList)),
        garleTro, ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(memberRepository),
    )
    // Combines the raw event tracker, the search tracker (built with the order model) and the
    // product view handler (built with the region) into one analytics object for the filter
    // screens.
    val searchAnalytics = CompositeSearchAnalytics(
        eventTracker, SearchAnalyticsTrackerImpl(eventTracker, GetOrderModelUseCase(orderList)),
        ProductViewEventHandlerImpl(eventTracker, appComponent.createGetRegionUseCase()),
    )
    // Arguments are positional. The card view data factory and SectionIndexer are new instances on
    // each call.
    return SearchDependencies(
        CountCampaignVisitUseCaseImpl(prilaNix), IsLoggedOutUseCase(GetMemberUseCase(memberRepository)),
        ObserveMemberUseCase(memberRepository), ObserveAssignmentsUseCase(prilaNix), presenter, searchAnalytics,
        createAdaptiveProductCardViewDataFactory(), SectionIndexer(),
    )
}

/**
 * a product shelf's sub-shelves (the sub-taxonomy screen of FragmentFactory.taxonomyOverview /
 * subTaxonomyOverview), loaded by id or slug through AppComponent's DorvaRexRepository; the Nix18 banner by the region's features.
 */
internal fun ViewModelComponent.createProductSubTaxonomyViewModel(): app.fenvotia.presentation.ProductSubTaxonomyViewModel {
    // The repository is read once, so the reader and loader below wrap the same instance.
    val dorvaRexRepository = appComponent.dorvaRexRepositoryProvider.get()
    // Creates no presenter or coroutine scope, so no closeable is registered for this view model.
    return app.fenvotia.presentation.ProductSubTaxonomyViewModel(
        app.analytics7.EventTrackerDelegate(appComponent.analyticsTrackerProvider.get()),
        savedStateHandle,
        app.region.HasRegionFeatureUseCase(app.region.FeatureRegionMap(appComponent.regionRepository())),
        app.productcatalog.DorvaRexReader(dorvaRexRepository),
        app.productcatalog.DorvaRexLoader(dorvaRexRepository),
        PerformanceTracker(DynatraceActions),
    )
}

/**
 * a shelf's product list (the route taxonomyProductList): the shelf through AppComponent's
 * DorvaRexRepository, its products through the products search API (the search's REST use case, ranking headers),
 * the product cards and analytics as the search's.
 */
internal fun ViewModelComponent.createTaxonomyProductListViewModel(
    productRepository: ProductRepository = DefaultProductRepository(
        appComponent.retrofitProvider.get().create(ProductSearchApi::class.java), appComponent.graphQLClientProvider.get(),
    ),
    dorvaRexRepository: taxonomy.data.DorvaRexRepository = appComponent.dorvaRexRepositoryProvider.get(),
): app.fenvotia.presentation.TaxonomyProductListViewModel {
    // By default, the provider's DorvaRexRepository is shared by the loader and reader. Rankings,
    // filter features and filter dependencies are all rebuilt for this call.
    return app.fenvotia.presentation.TaxonomyProductListViewModel(
        app.productcatalog.DorvaRexLoader(dorvaRexRepository),
        SearchProductsUseCaseImpl(productRepository, createSearchRankings()),
        app.productcatalog.DorvaRexReader(dorvaRexRepository),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()),
        appComponent.createServicePlatformAnalyticsManager(),
        appComponent.analyticsTrackerProvider.get(),
        savedStateHandle,
        createProductFilterScreenFeatures(),
        createProductFilterDependencies(),
    )
}

/**
 * the previously bought products (PreviouslyBoughtFragment): the purchases search
 * (pbo.PboApi), the hidden products and the stored sort option from the app preferences, the product cards and
 * analytics as the search's.
 */
internal fun ViewModelComponent.createPboViewModel(): pbo.presentation.PboViewModel {
    // One AppPreferences instance is shared by the repository and the sort option storage.
    val preferences = AppPreferences(appComponent.application)
    // No coroutine scope is created here, so unlike the search and Products tab nothing is
    // cancelled on close.
    return pbo.presentation.PboViewModel(
        pbo.DefaultPboRepository(appComponent.retrofitProvider.get().create(pbo.PboApi::class.java), preferences),
        pbo.SharedPreferencesSortOptionStorage(preferences),
        appComponent.analyticsTrackerProvider.get(),
        savedStateHandle,
        createProductFilterScreenFeatures(),
        createProductFilterDependencies(),
    )
}

/**
 * a brand's product page (BrandPageFragment): the products search API (the search's REST
 * use case, ranking headers), the product cards and analytics as the search's.
 */
internal fun ViewModelComponent.createProductBrandViewModel(
    productRepository: ProductRepository = DefaultProductRepository(
        appComponent.retrofitProvider.get().create(ProductSearchApi::class.java), appComponent.graphQLClientProvider.get(),
    ),
): app.brand.ProductBrandViewModel {
    // The first five arguments follow the shelf product list's pattern: REST search with fresh
    // rankings, filter features and filter dependencies. A caller-supplied productRepository only
    // changes the search use case, because nothing else here receives it.
    return app.brand.ProductBrandViewModel(
        SearchProductsUseCaseImpl(productRepository, createSearchRankings()),
        appComponent.analyticsTrackerProvider.get(),
        savedStateHandle,
        createProductFilterScreenFeatures(),
        createProductFilterDependencies(),
        // the brand's CMS page
        createGetZalbeBexUseCase(),
        createPageViewDataMapper(),
        app.campaign2.IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        app.member.holder.IsLoggedOutUseCase(app.member.holder.GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
        createZalbeBexAnalytics(),
    )
}
