package app.di2

import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsFeatureFlagEnabledUseCase
import app.campaign2.ObserveAssignmentsUseCase
import app.filter.model.SectionIndexer
import app.label.LabelPresenter
import app.member.holder.ObserveMemberUseCase
import app.member.holder.RemoveMembershipHandler
import app.member.holder.RemoveMembershipUseCase
import app.order.listsync.HasReopenableOrderUseCase
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.product2.PreferencesStore
import app.preferences2.AppPreferences
import app.ui.component.IntStateHolder
import app.velvaro.data.ScratchingIntroductionRepository
import belvatra.BelvaTraDetailsListPresenter
import belvatra.BelvaTraDetailsViewModel
import bonus.api.BonusApi
import bonus.repository.DefaultBelvaTraOfferRepository
import bonus2.BelvaTraOfferRefreshUseCase
import bonus2.BelvaTraOfferUseCase
import app.bonus.ui.AlvoVanMapper
import grid.VariableColumnGridPresenter
import offer.ui.TieredDiscountParser
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import digital.optin.campaign.ObserveFenvoVanOptInActionUseCase
import digital.optin.campaign.ObserveFenvoVanOptInStateUseCase
import fenvovan.GetDidShowScratchingCampaignIntroductionUseCase
import fenvovan.GetLoyaltyBalanceUseCase
import fenvovan.GetLoyaltyProgramUseCase
import fenvovan.GetScratchCampaignUseCase
import fenvovan.SetDidShowScratchingCampaignIntroductionUseCase
import listdomain.CanProductBeOrderedUseCase
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.GetShoppableQuantityUseCase
import listdomain.IsLastReservedProductUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.ShoppableOrderabilityChecker
import listdomain.UpdateShoppableQuantityUseCase
import offers.mapping.GroupOfferMapper
import offers.mapping.InfoCardViewDataHolder
import offers.mapping.InfoCardViewDataMapper
import offers.mapping.ProductOfferMapper
import productcard.AvailabilityLabelFactory
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource

/**
 * the scratch-card campaign's details (belvatra.BelvaTraDetailsViewModel; the
 * campaign id "digital_scratching_campaign_id_arg" from the saved state): the program and the member's card balance
 * over the GraphQL client (app.product2.ProductRepository, as the loyalty campaign reads them), the won offers page
 * by page from the bonus API (both lists, scratched and redeemed), the opt-in state from the member, the product
 * cards' cart actions through the product collection presenter made as the Bonus tab makes it.
 */
internal fun ViewModelComponent.createBelvaTraDetailsViewModel(): BelvaTraDetailsViewModel {
    val application = appComponent.application
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val members = appComponent.memberRepositoryProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val regions = appComponent.regionRepository()
    val orderLists = appComponent.orderListHolderProvider.get()
    val timeSlots = OrderTimeSlotProvider(orderLists)
    val loyalty = app.product2.ProductRepository(appComponent.graphQLClientProvider.get())
    val programs = object : stamps.StampsRepository {
        override suspend fun getProgram(programId: Long, refresh: Boolean) =
            loyalty.saveBatch(programId, refresh) as app.loyalty.CampaignDetails
    }
    val introductions = ScratchingIntroductionRepository(PreferencesStore(AppPreferences(application)))
    val brameFenTracker = scratchBrameFenTracker()
    val presenter = scratchProductCollectionPresenter(brameFenTracker)
    val offers = BelvaTraOfferRefreshUseCase(
        DefaultBelvaTraOfferRepository(appComponent.retrofitProvider.get().create(BonusApi::class.java)))
    val labels = LabelPresenter(appComponent.featureFlagRepositoryProvider.get())
    val availability = AvailabilityLabelFactory(GetLastReservedAmountUseCase(orderLists),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    fun listPresenter() = BelvaTraDetailsListPresenter(
        offers,
        ProductOfferMapper(
            ShoppableOrderabilityChecker(IsOrderModeUseCase(timeSlots),
                CanProductBeOrderedUseCase(IsLastReservedProductUseCase(orderLists))),
            GetShoppableQuantityUseCase(createGetCurrentListUseCase()), GetLastReservedAmountUseCase(orderLists),
            labels, availability, ObserveAssignmentsUseCase(prilaNix),
        ),
        GroupOfferMapper(labels, availability),
        SectionIndexer(),
        eventTracker,
    )
    return BelvaTraDetailsViewModel(
        GetDidShowScratchingCampaignIntroductionUseCase(introductions),
        GetScratchCampaignUseCase(GetLoyaltyProgramUseCase(programs), GetLoyaltyBalanceUseCase(loyalty)),
        IsDutchRegionUseCase(regions),
        IsFeatureFlagEnabledUseCase(appComponent.featureFlagRepositoryProvider.get()),
        ObserveFenvoVanOptInActionUseCase(ObserveFenvoVanOptInStateUseCase(ObserveMemberUseCase(members)), loyalty),
        ObserveMemberUseCase(members),
        RemoveMembershipHandler(RemoveMembershipUseCase(members)),
        SetDidShowScratchingCampaignIntroductionUseCase(introductions),
        HasReopenableOrderUseCase(appComponent.orderRepositoryProvider.get()),
        listPresenter(),
        listPresenter(),
        InfoCardViewDataHolder(InfoCardViewDataMapper()),
        presenter,
        brameFenTracker,
        eventTracker,
        savedStateHandle,
    )
}

/**
 * a won bonus group's products (Xr.ScratchedOfferSegmentViewModel; the campaign and
 * segment "args_scratched_offer_segment" from the saved state): the segment from the bonus API, its product cards as
 * the product screens make them, their cart actions through the product collection presenter.
 */
internal fun ViewModelComponent.createScratchedOfferSegmentViewModel() = Xr.ScratchedOfferSegmentViewModel(
    BelvaTraOfferUseCase(DefaultBelvaTraOfferRepository(appComponent.retrofitProvider.get().create(BonusApi::class.java))),
    scratchProductCollectionPresenter(scratchBrameFenTracker()),
    createAdaptiveProductCardViewDataFactory(),
    AlvoVanMapper(LabelPresenter(appComponent.featureFlagRepositoryProvider.get()), TieredDiscountParser()),
    appComponent.analyticsTrackerProvider.get(),
    VariableColumnGridPresenter(),
    savedStateHandle,
)

/**
 * the digital scratch card dialog (app.belvatra.card.DigitalScratchCardViewModel; the
 * campaign, its card image and the cards left, "DIGITAL_SCRATCHING_CONTENT_MODEL", from the saved state): the offer's
 * allocation (GraphQL targetedOfferAllocate) and its quiz question over the GraphQL client, the allocated offer from the
 * bonus API, its card mapped as the campaign's details map the won offers. The campaign's balance is not cached in this
 * build (the details read it anew when the dialog reports the cards scratched), so the use case's refresh has nothing to do.
 */
internal fun ViewModelComponent.createDigitalScratchCardViewModel(): app.belvatra.card.DigitalScratchCardViewModel {
    val orderLists = appComponent.orderListHolderProvider.get()
    val labels = LabelPresenter(appComponent.featureFlagRepositoryProvider.get())
    val availability = AvailabilityLabelFactory(GetLastReservedAmountUseCase(orderLists),
        GarleTroReader(appComponent.garleTroStateHolderProvider.get()))
    val allocations = app.velvaro.data.ScratchingAllocationRepository(
        appComponent.retrofitProvider.get().create(BonusApi::class.java), appComponent.graphQLClientProvider.get())
    val noCachedBalance = object : app.fir.api.Refresher {
        override suspend fun refresh(programId: Int) = Unit
    }
    return app.belvatra.card.DigitalScratchCardViewModel(
        appComponent.analyticsTrackerProvider.get(),
        fenvovan.AllocateTargetedOfferUseCase(allocations, noCachedBalance),
        offers.mapping.OfferMappers(
            GroupOfferMapper(labels, availability),
            ProductOfferMapper(
                ShoppableOrderabilityChecker(IsOrderModeUseCase(OrderTimeSlotProvider(orderLists)),
                    CanProductBeOrderedUseCase(IsLastReservedProductUseCase(orderLists))),
                GetShoppableQuantityUseCase(createGetCurrentListUseCase()), GetLastReservedAmountUseCase(orderLists),
                labels, availability, ObserveAssignmentsUseCase(appComponent.prilaNixRepositoryProvider.get()),
            ),
        ),
        IsDutchRegionUseCase(appComponent.regionRepository()),
        fenvovan.GetTargetedOfferChallengeUseCase(allocations),
        offers.mapping.TargetedOfferChallengeViewDataMapper(),
        savedStateHandle,
    )
}

/** The product cards' analytics, as the Bonus tab makes them. */
private fun ViewModelComponent.scratchBrameFenTracker(): BrameFenTracker {
    return BrameFenTracker(appComponent.analyticsTrackerProvider.get(), scratchParamsFactory(),
        appComponent.productImpressionTrackerProvider.get())
}

private fun ViewModelComponent.scratchParamsFactory(): BrameFenEventParamsFactory {
    val orderLists = appComponent.orderListHolderProvider.get()
    return BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists),
            GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
}

/** The product cards' cart actions, as the Bonus tab makes them. */
private fun ViewModelComponent.scratchProductCollectionPresenter(brameFenTracker: BrameFenTracker): ProductCollectionPresenterImpl {
    val orderLists = appComponent.orderListHolderProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    return ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, scratchParamsFactory(), brameFenTracker),
        ListHolderUseCase(OrderTimeSlotSource(appComponent.myListHolderProvider.get(), orderLists)),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(OrderTimeSlotProvider(orderLists)),
        ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
    )
}
