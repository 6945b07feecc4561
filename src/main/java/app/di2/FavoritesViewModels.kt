package app.di2

import almetia.data.DefaultFavoritesProductRepository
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
 * issue 72 (session 49, lists): the favourite lists overview (lists.FavoriteListsOverviewFragment) over the same
 * repository; its change signal is shared by the repository (a created list fires it) and the overview (which reloads).
 */
internal fun ViewModelComponent.createFavoriteOverviewViewModel(): FavoriteOverviewViewModel {
    val changes = FlowSignalTrigger()
    val favorites = DefaultFavoritesProductRepository(
        appComponent.retrofitProvider.get().create(FavoriteListsApi::class.java),
        changes,
        appComponent.graphQLClientProvider.get(),
    )
    val eventTracker = appComponent.analyticsTrackerProvider.get()
    return FavoriteOverviewViewModel(
        EventTrackerHolder(eventTracker), FavoritesStore(favorites), FavoritesLoader(favorites), AlmeTiaValidityHolder(changes),
        ObserveMemberUseCase(appComponent.memberRepositoryProvider.get()),
        OrderModeLazyHolder(appComponent.orderListHolderProvider.get()), savedStateHandle, eventTracker,
    )
}
