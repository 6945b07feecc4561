/*
 * Builds the three favourites view models: the product's lists sheet, the lists overview and a
 * single list's detail. Each factory builds its own DefaultFavoritesProductRepository over the
 * Retrofit FavoriteListsApi and the GraphQL client, with its own FlowSignalTrigger, so no
 * repository or signal is shared between the three screens. The overview and detail factories also
 * hand that trigger to an AlmeTiaValidityHolder. The detail factory adds a product presenter and a
 * shopping list editor, built the way the other product screens in this package build them.
 */
package app.di2

import almetia.data.DefaultFavoritesProductRepository
import app.bramefen.BrameFenEventParamsFactory
import app.bramefen.BrameFenTracker
import app.bramefen.ProductListTracker
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.favorites.FavoriteProductCardFactory
import app.order.listsync.AvailableShoppableAdder
import app.order.minimum.ShoppableOrderFilter
import app.productcard2.ProductCardWithSmallerQuantityControlABTestCountDelegate
import app.productcard2.ProductCollectionPresenterImpl
import app.shop.viewdata.ButtonViewDataMaker
import app.shop.viewdata.FavoriteProductItemFactory
import app.shoppinglist.ShoppingListSummary2
import app.ui.component.IntStateHolder
import delivery.timeslot.OrderTimeSlotProvider
import delivery.timeslot.OrderTimeSlotSource
import favorites.list.FavoriteListViewModel
import favorites3.FavoriteProductsCache
import favorites3.FavoriteProductsGateway
import favorites3.FavoritesCache
import favorites3.FavoritesHolder
import listdomain.GetLastReservedAmountUseCase
import listdomain.GetOrderModelUseCase
import listdomain.IsOrderModeUseCase
import listdomain.ListHolderUseCase
import listdomain.ObserveOrderModeUseCase
import listdomain.UpdateShoppableQuantityUseCase
import region.IsDutchRegionUseCase
import shop.availability.ProductAvailabilityMessages
import shopping.intent3.GarleTroReader
import shopping.intent3.GarleTroSource
import app.checkout.viewmodel.LordaZaProductViewModel
import app.favorites.overview.FavoriteOverviewViewModel
import app.lists.tracking.EventTrackerHolder
import app.member.holder.ObserveMemberUseCase
import favorites3.AlmeTiaValidityHolder
import favorites3.FavoritesLoader
import favorites3.FavoritesStore
import ordermode.OrderModeLazyHolder
import app.favorites5.FavoriteListsApi
import app.favorites5.FlowSignalTrigger
import usecases.AddToFavoriteListUseCase
import usecases.CreateFavoritesListUseCase
import usecases.GetProductFavoritesListsUseCase
import usecases.RemoveFromFavoriteListUseCase

/**
 * The favourite product groups sheet's view model (FragmentFactory.createFavoriteGroupProductBottomSheet), over the
 * favourite lists' repository: the lists API through the app's Retrofit, the list mutations through its GraphQL client.
 * The lists' change signal is the sheet's own (nothing in the build observes it yet).
 */
internal fun ViewModelComponent.createLordaZaProductViewModel(): LordaZaProductViewModel {
    // All four list use cases below wrap this one repository instance.
    val favorites = DefaultFavoritesProductRepository(
        appComponent.retrofitProvider.get().create(FavoriteListsApi::class.java),
        FlowSignalTrigger(),
        appComponent.graphQLClientProvider.get(),
    )
    return LordaZaProductViewModel(
        AddToFavoriteListUseCase(favorites), CreateFavoritesListUseCase(favorites), appComponent.analyticsTrackerProvider.get(),
        GetProductFavoritesListsUseCase(favorites), RemoveFromFavoriteListUseCase(favorites), savedStateHandle,
    )
}

/**
 * the favourite lists overview (lists.FavoriteListsOverviewFragment) over the same
 * repository; its change signal is shared by the repository (a created list fires it) and the overview (which reloads).
 */
internal fun ViewModelComponent.createFavoriteOverviewViewModel(): FavoriteOverviewViewModel {
    // changes goes to both the repository and AlmeTiaValidityHolder, and that shared instance is
    // what links them. Building a separate trigger for either would cut the link.
    val changes = FlowSignalTrigger()
    val favorites = DefaultFavoritesProductRepository(
        appComponent.retrofitProvider.get().create(FavoriteListsApi::class.java),
        changes,
        appComponent.graphQLClientProvider.get(),
    )
    // eventTracker is passed twice, once wrapped in EventTrackerHolder and once on its own.
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    // FavoritesStore and FavoritesLoader both wrap the one repository, while OrderModeLazyHolder
    // gets the order list holder directly.
    return FavoriteOverviewViewModel(
        EventTrackerHolder(eventTracker), FavoritesStore(favorites), FavoritesLoader(favorites), AlmeTiaValidityHolder(changes),
        ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
        OrderModeLazyHolder(appComponent.orderListHolderProvider.get()), savedStateHandle, eventTracker,
    )
}

/**
 * a favourite list's detail (favorites.list.FavoriteListViewModel, "listId") over the
 * same repository (its change signal shared with the repository, so a rename or removal reloads the list); its product
 * cards' cart actions go to a ProductCollectionPresenterImpl made as ProductsViewModels makes it, its cards come from the
 * app's ProductViewDataMapper.
 */
internal fun ViewModelComponent.createFavoriteListViewModel(): FavoriteListViewModel {
    // As in the overview, changes must be the same instance in the repository and in
    // AlmeTiaValidityHolder below.
    val changes = FlowSignalTrigger()
    val favorites = DefaultFavoritesProductRepository(
        appComponent.retrofitProvider.get().create(FavoriteListsApi::class.java),
        changes,
        appComponent.graphQLClientProvider.get(),
    )
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    val prilaNix = appComponent.prilaNixRepositoryProvider.get()
    val myLists = appComponent.myListHolderProvider.get()
    val orderLists = appComponent.orderListHolderProvider.get()
    val memberRepository = appComponent.memberRepositoryProvider.get()
    // timeSlots feeds both the isOrderMode check and ObserveOrderModeUseCase in the presenter.
    val timeSlots = OrderTimeSlotProvider(orderLists)
    // isOrderMode is shared by ShoppableOrderFilter and ButtonViewDataMaker.
    val isOrderMode = IsOrderModeUseCase(timeSlots)
    // linesEditor, over my lists and order lists, is used three times: by ShoppableOrderFilter, by
    // AvailableShoppableAdder and by the view model directly.
    val linesEditor = ShoppingListSummary2(myLists, orderLists)
    // The params factory feeds both ProductListTracker and the BrameFenTracker inside it.
    val paramsFactory = BrameFenEventParamsFactory(
        createGetCurrentListUseCase(), GetOrderModelUseCase(orderLists),
        ProductAvailabilityMessages(GetLastReservedAmountUseCase(orderLists), GarleTroReader(appComponent.garleTroStateHolderProvider.get()), IsDutchRegionUseCase(appComponent.regionRepository())),
    )
    val presenter = ProductCollectionPresenterImpl(
        UpdateShoppableQuantityUseCase(createGetCurrentListUseCase()),
        ProductCardWithSmallerQuantityControlABTestCountDelegate(CountCampaignVisitUseCaseImpl(prilaNix), IntStateHolder()),
        ProductListTracker(eventTracker, paramsFactory,
            BrameFenTracker(eventTracker, paramsFactory, appComponent.productImpressionTrackerProvider.get())),
        ListHolderUseCase(OrderTimeSlotSource(myLists, orderLists)),
        GarleTroSource(appComponent.garleTroStateHolderProvider.get()), ObserveOrderModeUseCase(timeSlots), ObserveMemberUseCase(memberRepository),
    )
    // Arguments are positional. The product cache, favourites cache, holder and gateway all share
    // the one repository. Product items come from FavoriteProductCardFactory over
    // createProductViewDataMapper, with their buttons from ButtonViewDataMaker.
    return FavoriteListViewModel(
        AvailableShoppableAdder(ShoppableOrderFilter(linesEditor, isOrderMode, appComponent.orderModeHelperProvider.get()), linesEditor),
        EventTrackerHolder(eventTracker), FavoriteProductsCache(favorites), FavoritesCache(favorites), linesEditor, presenter,
        ObserveMemberUseCase(memberRepository), AlmeTiaValidityHolder(changes), FavoritesHolder(favorites), FavoriteProductsGateway(favorites),
        FavoriteProductItemFactory(FavoriteProductCardFactory(createProductViewDataMapper()), ButtonViewDataMaker(isOrderMode)),
        savedStateHandle, eventTracker,
    )
}
