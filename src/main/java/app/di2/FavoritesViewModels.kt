package app.di2

import almetia.data.DefaultFavoritesProductRepository
import app.checkout.viewmodel.LordaZaProductViewModel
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
