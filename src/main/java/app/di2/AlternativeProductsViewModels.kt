/*
 * Builds the alternative-product chooser's view model from the app component's shared providers
 * plus use cases made on each call. Several objects are made once and passed to more than one
 * consumer, so they see the same state. One column holder goes to both the count delegate and the
 * view model. One quantity use case, one list tracker and one list holder go to both the presenter
 * and the view model.
 */
package app.di2

import app.belbetor.params.ChooseAlternativeProductViewModel
import app.belbetor.params.ResponsiveProductCardMapper
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.GetGenericCampaignPropertiesUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.data.CartRepository
import app.member.holder.ObserveMemberUseCase
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.recommendations.DefaultProductRecommendationsRepository
import app.recommendations.data.RecommendationsApi
import app.recommendations3.DontForgetProductsDependencies
import app.ui.component.IntStateHolder
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import listdomain.CurrentListHolder
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource

/**
 * the alternatives of a product (ChooseAlternativeProductActivity, its
 * intent's extras in the saved state): the recommendations API's alternatives with the campaign's headers,
 * the cards through the product collection presenter over the current list, whose column count (the grid's)
 * the count delegate reads.
 */
internal fun ViewModelComponent.createChooseAlternativeProductViewModel(
    recommendations: CartRepository = DefaultProductRecommendationsRepository(appComponent.retrofitProvider.get().create(RecommendationsApi::class.java)),
): ChooseAlternativeProductViewModel {
    // One tracker instance feeds the list tracker, the impression tracker and the view model.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // Taken once and shared by the visit counters, the campaign properties and the variation-group
    // check.
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    // The same holder is handed to the count delegate and to the view model, so a column count set
    // through one is the value the other reads.
    val columns = IntStateHolder()
    val countDelegate = ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), columns)
    // Shared by both trackers below, so list events and impressions carry parameters built the
    // same way from the current list, order model and availability messages.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(appComponent.orderListHolderProvider.get()),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(appComponent.orderListHolderProvider.get()),
            GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    val listEvents = ProductListTracker(eventTracker, paramsFactory,
        BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get()))
    // Reads both the my list and the order list through the time-slot source; the presenter and
    // the view model get this one instance.
    val listHolder = ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), appComponent.orderListHolderProvider.get()))
    // The presenter and the view model change quantities through this single use case over the
    // current list.
    val updateQuantity = UpdateShoppableQuantityUseCase(createGetCurrentListUseCase())
    val presenter = ProductCollectionPresenterImpl(
        updateQuantity, countDelegate, listEvents, listHolder,
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()),
        ObserveOrderModeUseCase(OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())),
        ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
    )
    // The recommendations repository is a parameter with a default, so a caller can pass another
    // source of alternatives.
    return ChooseAlternativeProductViewModel(
        DontForgetProductsDependencies(
            recommendations,
            GetGenericCampaignPropertiesUseCase(ObserveAssignmentsUseCase(prilaNix)),
        ),
        savedStateHandle,
        presenter,
        ResponsiveProductCardMapper(createAdaptiveProductCardViewDataFactory()),
        updateQuantity,
        listEvents,
        CurrentListHolder(createGetCurrentListUseCase()),
        listHolder,
        countDelegate,
        IsVariationGroupAssignedUseCase(prilaNix),
        eventTracker,
        CountCampaignVisitUseCaseImpl(prilaNix),
        columns,
    )
}
