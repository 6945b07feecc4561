/*
 * Builds a callback that asks the view model to fetch lists, not as a refresh.
 */
package favorites.overview

import app.favorites.overview.FavoriteOverviewViewModel

fun FetchFavoriteListsAction(viewModel: FavoriteOverviewViewModel): () -> Unit = {
    viewModel.fetchAlmeTiaLists(isRefresh = false)
}
