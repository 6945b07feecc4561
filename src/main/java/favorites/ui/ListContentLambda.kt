package favorites.ui

import androidx.compose.runtime.Composable
import favorites.overview.FavoriteListsAppBar
import favorites.overview.OverviewViewModel

@Composable
internal fun ListContentLambda(
    navigateBack: () -> Unit,
    OverviewViewModel: OverviewViewModel
) {
    FavoriteListsAppBar(
        modifier = null,
        navigateBack = navigateBack,
        onAddFavoritesList = OverviewViewModel::onAddNewListClicked
    )
}
