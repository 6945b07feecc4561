/*
 * Wraps the favorite list fetch as a no-argument callback, used as the error view's retry.
 */
package favorites.ui

import favorites.list.FavoriteListViewModel

internal class FetchFavoriteListAction(
    private val viewModel: FavoriteListViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.fetchFavoriteList()
    }
}
