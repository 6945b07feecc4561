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
import app.quantity2.ActionHandler

@Composable
fun OverviewScaffoldContent(
    paddingValues: PaddingValues,
    viewModel: FavoriteOverviewViewModel,
    uiState: State<CreateListState>,
) {
    // Reads uiState.value here, so this composable recomposes whenever the create-list state
    // changes.
    FavoriteListsOverviewContent(
        state = uiState.value,
        errors = viewModel.errors,
        onAction = remember(viewModel) { ActionHandler(viewModel = viewModel) },
        headerComposable = FavoritesComposables.headerContent,
        bodyComposable = { FavoriteListsContent(viewModel = viewModel) },
        contentComposable = FavoritesComposables.listContent,
        footerComposable = null,
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
    )
}
