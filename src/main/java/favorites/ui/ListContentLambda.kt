/*
 * Builds the favorite-lists app bar. Back navigation passes through unchanged, and app-bar clicks
 * go to the overview view model's add-new-list handler.
 */
package favorites.ui

import androidx.compose.runtime.Composable
import favorites.overview.FavoriteListsAppBar
import app.favorites.overview.FavoriteOverviewViewModel as OverviewViewModel

@Composable
internal fun ListContentLambda(
    navigateBack: () -> Unit,
    OverviewViewModel: OverviewViewModel
) {
    FavoriteListsAppBar(
        onNavigateUp = navigateBack,
        onAppBarClick = OverviewViewModel::onAddNewListClicked
    )
}
