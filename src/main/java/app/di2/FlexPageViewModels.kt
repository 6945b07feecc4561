/*
 * Builds the flex page's view model and three helpers that other screens reuse: the page loading
 * use case, the page view data mapper and the component analytics. createZalbeBexViewModel calls
 * createGetZalbeBexUseCase for loading, but builds its mapper and analytics inline with the same
 * arguments as createPageViewDataMapper and createZalbeBexAnalytics. A change to those two helpers
 * therefore does not reach the inline copies. The page loader and the view model's ZalbeBexHolder
 * each get their own ZalbeBexRepository.
 */
package app.di2

import analytics3.AnalyticsTrackerWrapper
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.content4.FormRepository
import app.content4.FormsApi
import app.files.FileUploadCameraUriProvider
import app.member.holder.GetMemberUseCase
import app.member.holder.IsLoggedOutUseCase
import app.member.holder.ObserveMemberUseCase
import app.pages.mapping.PageViewDataMapper
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.products.GetProductsByIdUseCase
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import app.recipes.usecase.ObserveRecipeCategoriesUseCase
import app.recipes.usecase.VariationGroupGateB
import app.rensatia.GetMissingCameraPermissionUseCase
import app.rensatia.ZalbeBexViewModel
import app.tracking6.AnalyticsChangeTracker
import app.ui.component.IntStateHolder
import cache.TimedCache
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import java.time.Clock
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import pageentries.data.DefaultMarketingPageEntryConfigurationRepository
import pageentries.domain.CampaignVisitCounter
import pageentries.domain.ConvertGraphQLHeadersToMapUseCase
import recaptcha.ReCaptchaProvider
import region.IsDutchRegionUseCase
import rensatia.CountZalbeBexSiteSpecUseCase
import rensatia.GetFirstAssignmentIdUseCase
import rensatia.GetZalbeBexUseCase
import rensatia.ZalbeBexGenericCampaignPropertiesUseCase
import rensatia.ZalbeBexHolder
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import zalbebex.data.ZalbeBexRepository
import zalbebex.tracking.ComponentEventTracker
import zalbebex.tracking.ImpressionEventMapper

/**
 * the flex page (tabs.FragmentFactory's zalbeBex): its page from the CMS (the flex
 * page query over the app's GraphQL client, with the marketing page entries and the campaign variants it counts),
 * its forms sent through the same repository, its components mapped with the app's product cards, its component
 * impressions batched to the analytics tracker, its product lanes' cart actions on the current list and its
 * recipe lanes' favourites from the cookbook.
 */
internal fun ViewModelComponent.createZalbeBexViewModel(): ZalbeBexViewModel {
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // prilaNix backs the product card A/B counter, the B variation gate and the first assignment
    // lookup.
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    val graphQLClient = appComponent.graphQLClientProvider.get()
    val retrofit = appComponent.retrofitProvider.get()
    // observeMember is one instance shared by the presenter, the recipe category observer and the
    // view model itself.
    val observeMember = ObserveMemberUseCase(appComponent.memberRepositoryProvider.get())
    val timeSlots = OrderTimeSlotProvider(orderLists)
    // The params factory is shared by ProductListTracker and the BrameFenTracker nested in the
    // presenter.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // The presenter carries the product lanes' quantity changes to the current list and watches
    // order mode through timeSlots.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists)),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(timeSlots), observeMember,
    )
    // This repository goes only to ZalbeBexHolder; createGetZalbeBexUseCase builds its own for
    // page loading.
    val zalbeBexRepository = ZalbeBexRepository(
        appComponent.application,
        FormRepository(graphQLClient, retrofit.create(FormsApi::class.java)),
        ReCaptchaProvider(appComponent.application),
    )
    // isFeatureFlagEnabled is passed only to the view model; the loader builds its own flag check.
    val isFeatureFlagEnabled = IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get())
    val cards = createAdaptiveProductCardViewDataFactory()
    // ImpressionEventMapper over a new AnalyticsChangeTracker feeds ComponentEventTracker, and
    // AnalyticsTrackerWrapper wraps that. The same eventTracker is given at every level and once
    // more on its own. Arguments are positional and end with savedStateHandle and a new
    // IntStateHolder.
    return ZalbeBexViewModel(
        AnalyticsTrackerWrapper(ComponentEventTracker(ImpressionEventMapper(AnalyticsChangeTracker(), eventTracker), eventTracker), eventTracker),
        eventTracker,
        PageViewDataMapper(appComponent.privacyPreferencesProvider.get(), appComponent.createGetRegionUseCase(),
            cards.largeProductCardViewDataMapper, createResponsiveProductCardViewDataMapper()),
        createGetZalbeBexUseCase(),
        isFeatureFlagEnabled,
        FileUploadCameraUriProvider(appComponent.application),
        appComponent.createGetFederatedUrlUseCase(),
        GetMissingCameraPermissionUseCase(appComponent.application),
        GetProductsByIdUseCase(DefaultProductRepository(retrofit.create(ProductSearchApi::class.java), graphQLClient)),
        IsLoggedOutUseCase(GetMemberUseCase(appComponent.memberRepositoryProvider.get())),
        VariationGroupGateB(IsVariationGroupAssignedUseCase(prilaNix)),
        observeMember,
        presenter,
        ZalbeBexHolder(zalbeBexRepository),
        ObserveRecipeCategoriesUseCase(appComponent.cookbookRepositoryProvider.get(), observeMember),
        GetFirstAssignmentIdUseCase(ObserveAssignmentsUseCase(prilaNix)),
        savedStateHandle,
        IntStateHolder(),
    )
}

/**
 * a CMS page's loading and mapping as [createZalbeBexViewModel] makes them, for the
 * brand page's view model (its brand's page).
 */
internal fun ViewModelComponent.createGetZalbeBexUseCase(): GetZalbeBexUseCase {
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // orderLists backs both the order mode check, through its own OrderTimeSlotProvider, and the
    // order model.
    val orderLists = appComponent.orderListHolderProvider.get()
    val graphQLClient = appComponent.graphQLClientProvider.get()
    // The form repository uses the GraphQL client and a Retrofit FormsApi, and the reCAPTCHA
    // provider uses the application.
    val zalbeBexRepository = ZalbeBexRepository(
        appComponent.application,
        FormRepository(graphQLClient, appComponent.retrofitProvider.get().create(FormsApi::class.java)),
        ReCaptchaProvider(appComponent.application),
    )
    // prilaNix feeds two chains: campaign visits counted with the page's GraphQL headers converted
    // to a map, and generic campaign properties from the observed assignments. The marketing page
    // entry repository gets a TimedCache on the UTC system clock that is built per call, so it is
    // not shared with any other use case built here.
    return GetZalbeBexUseCase(
        CountZalbeBexSiteSpecUseCase(CampaignVisitCounter(CountCampaignVisitUseCaseImpl(prilaNix)), ConvertGraphQLHeadersToMapUseCase()),
        zalbeBexRepository,
        ZalbeBexGenericCampaignPropertiesUseCase(GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix))),
        appComponent.createGetRegionUseCase(),
        DefaultMarketingPageEntryConfigurationRepository(graphQLClient, TimedCache(Clock.systemUTC())),
        appComponent.timeTravelOverridesProvider.get(),
        IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        IsOrderModeUseCase(OrderTimeSlotProvider(orderLists)),
        GetOrderModelUseCase(orderLists),
    )
}

/** the CMS page mapper and its analytics as [createZalbeBexViewModel] makes them. */
internal fun ViewModelComponent.createPageViewDataMapper(): PageViewDataMapper {
    // The large card mapper comes from the adaptive card factory and the responsive one from its
    // own factory call. The privacy preferences and region use case are passed alongside them.
    val cards = createAdaptiveProductCardViewDataFactory()
    return PageViewDataMapper(appComponent.privacyPreferencesProvider.get(), appComponent.createGetRegionUseCase(),
        cards.largeProductCardViewDataMapper, createResponsiveProductCardViewDataMapper())
}

/**
 * Builds the component impression analytics with a new AnalyticsChangeTracker per call, so each
 * caller gets its own instance. One event tracker is used at every layer of the wrapper chain.
 */
internal fun ViewModelComponent.createZalbeBexAnalytics(): AnalyticsTrackerWrapper {
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    return AnalyticsTrackerWrapper(ComponentEventTracker(ImpressionEventMapper(AnalyticsChangeTracker(), eventTracker), eventTracker), eventTracker)
}
