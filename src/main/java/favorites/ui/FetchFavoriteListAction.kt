package favorites.ui

import androidx.lifecycle.viewModelScope
import app.order.OrderLiveDataFactory
import favorites.list.FavoriteListViewModel
import favorites.list.FetchFavoriteListCoroutine

/**
 * Retry action that reloads the favorite list into the view model's resource, run in the view
 * model's scope so it is cancelled when the view model is cleared.
 */
internal class FetchFavoriteListAction(
    private val viewModel: FavoriteListViewModel,
) : () -> Unit {

    override fun invoke() {
        OrderLiveDataFactory.launchLiveData(
            scope = viewModel.viewModelScope,
            liveData = viewModel.favoriteListResource,
            keepData = false,
            coroutine = FetchFavoriteListCoroutine(viewModel, null)
        )
    }
}
