/*
 * Sends the current favorite flag and store id to the setter use case, then returns freshly
 * retrieved favorite state.
 */
package store.detail

import app.ixrevia.FavoriteButtonState

class FavoriteStoreClickCoroutine constructor(
    private val viewModel: StoreDetailViewModel
) {

    suspend operator fun invoke(): FavoriteButtonState {
        viewModel.setFavoriteStoreUseCase(viewModel.isFavorite, viewModel.storeId)
        return viewModel.retrieveFavoriteStoreStatus(viewModel.storeId)
    }
}
