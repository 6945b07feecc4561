/*
 * Builds the rich content page's view model by hand. The product cards' tracking and cart actions
 * are assembled first: one params factory feeds both ProductListTracker and BrameFenTracker, and
 * the presenter gets its own current-list, list-holder and order-mode use cases. The page itself
 * comes through ZalbeBexFetcher over a ZalbeBexRepository, which combines a FormRepository (built
 * from the GraphQL client and the REST FormsApi) with a ReCaptchaProvider. Products by id come
 * through DefaultProductRepository, given the REST ProductSearchApi and the GraphQL client.
 */
package app.di2

import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.content4.FormRepository
import app.content4.FormsApi
import app.member.holder.ObserveMemberUseCase
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.products.GetProductsByIdUseCase
import app.products.data2.DefaultProductRepository
import app.products.data2.ProductSearchApi
import app.ui.component.IntStateHolder
import app.zalbebex.richcontent.RichContentViewModel
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import recaptcha.ReCaptchaProvider
import region.IsDutchRegionUseCase
import rensatia.GetFirstAssignmentIdUseCase
import rensatia.ZalbeBexFetcher
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import zalbebex.data.ZalbeBexRepository

/**
 * a rich content page of a flex page (tabs.FragmentFactory's createRichContentFragment*),
 * its page from the CMS (the flex page query over the app's GraphQL client), its products by id through the product
 * search API, shown as responsive cards whose cart actions go to the current list (the product collection presenter,
 * tracked as a product list).
 */
internal fun ViewModelComponent.createRichContentViewModel(): RichContentViewModel {
    // eventTracker is shared by ProductListTracker and the BrameFenTracker nested inside it.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // prilaNix feeds the presenter's visit counter and the ObserveAssignmentsUseCase behind
    // GetFirstAssignmentIdUseCase.
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // orderLists feeds the order model, the last reserved amount, the list holder source and the
    // order mode check.
    val orderLists = appComponent.orderListHolderProvider.get()
    // paramsFactory is built once and handed to both trackers. The createGetCurrentListUseCase()
    // call here builds a separate current-list use case from the one the presenter's quantity
    // update gets.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    // The presenter's IntStateHolder and the one passed to the view model are two separate
    // instances.
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists)),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(OrderTimeSlotProvider(orderLists)),
        ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
    )
    // One Retrofit instance creates both FormsApi and ProductSearchApi.
    val retrofit = appComponent.retrofitProvider.get()
    // ZalbeBexRepository gets the application twice: once directly and once inside
    // ReCaptchaProvider.
    val zalbeBexRepository = ZalbeBexRepository(
        appComponent.application,
        FormRepository(appComponent.graphQLClientProvider.get(), retrofit.create(FormsApi::class.java)),
        ReCaptchaProvider(appComponent.application),
    )
    // Arguments are positional. appComponent.createGetRegionUseCase() is called twice, once for
    // the fetcher and once for the view model.
    return RichContentViewModel(
        GetProductsByIdUseCase(DefaultProductRepository(retrofit.create(ProductSearchApi::class.java), appComponent.graphQLClientProvider.get())),
        ZalbeBexFetcher(zalbeBexRepository, appComponent.timeTravelOverridesProvider.get(), appComponent.createGetRegionUseCase()),
        presenter,
        createAdaptiveProductCardViewDataFactory(),
        appComponent.privacyPreferencesProvider.get(),
        appComponent.createGetRegionUseCase(),
        GetFirstAssignmentIdUseCase(ObserveAssignmentsUseCase(prilaNix)),
        IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        IntStateHolder(),
        savedStateHandle,
    )
}
