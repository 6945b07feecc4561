/*
 * Fills the surface's content area with the favorite-lists content built from the current UI
 * state, wiring the list click and the empty, error and loading slots to the view model.
 */
package favorites.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.createlist.CreateListState
import app.favorites.overview.FavoriteOverviewViewModel
import app.lists.tracking.FavoriteTileClickTracking
import app.favorites.overview.FavoriteOverviewAction

@Composable
fun OverviewScaffoldContent(
    paddingValues: PaddingValues,
    viewModel: FavoriteOverviewViewModel,
    uiState: State<CreateListState>,
) {
    FavoriteListsOverviewContent(
        viewData = uiState.value,
        scrollToTop = viewModel.errors,
        // The merged app.quantity2.ActionHandler's kind 1, built in place: the tile's tap is tracked, then the list opens.
        onFavoriteListClick = remember(viewModel) {
            { item ->
                viewModel.analyticsManager.eventTracker.track(FavoriteTileClickTracking())
                viewModel.navigationEvents.post(FavoriteOverviewAction.OpenFavoriteList(item.id))
            }
        },
        emptyContent = FavoritesComposables.headerContent,
        errorContent = { FavoriteListsContent(viewModel = viewModel) },
        loadingContent = FavoritesComposables.listContent,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
    )
}
