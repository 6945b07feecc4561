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

/**
 * The Products tab's view model with its delegates: the taxonomy list over
 * AppComponent's DorvaRexRepository, the super shops of the page entries, the don't-forget lane over the
 * product collection presenter, the search bar and the shopping-intent toolbar. The delegates' coroutine
 * scope ends with the view model (Hilt's view-model scope).
 */
internal fun ViewModelComponent.createTaxonomyOverviewViewModel(): TaxonomyOverviewViewModel {
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val memberRepository = appComponent.memberRepositoryProvider.get()
    val garleTro = GarleTroSource(appComponent.garleTroStateHolderProvider.get())
    val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()), GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get())),
        garleTro, ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(memberRepository),
    )
    val banners = GetProductSelroRaBannersUseCase(
        appComponent.timeTravelOverridesProvider.get(),
        ShopOrderFetcher(PageEntryMutationHolder(appComponent.graphQLClientProvider.get()), IsOrderModeUseCase(timeSlots),
            GetOrderModelUseCase(appComponent.orderListHolderProvider.get())),
        GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix)),
        PageEntriesCampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix)),
        ConvertGraphQLHeadersToMapUseCase(), appComponent.createGetRegionUseCase(),
    )
    return TaxonomyOverviewViewModel(
        appComponent.createGetFederatedUrlUseCase(),
        banners,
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
