/*
 * Builds the favorite-lists overview screen by collecting the view model's UI and snackbar state
 * and starting a lifecycle-bound effect that forwards navigation and create-list events to the
 * caller. It then lays out a surface with a top bar, a snackbar host and the scaffold content,
 * which receives the surface's padding. A separate app-bar composable combines a title, a
 * navigate-up button and a footer button with its own click callback.
 */
package favorites.overview

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import app.favorites.overview.CreateFavoriteListEvent
import app.favorites.overview.FavoriteOverviewAction as FavoriteOverviewNavigationEvent
import app.favorites.overview.FavoriteOverviewViewModel
import app.ui.components.AppieSurface
import app.ui.components.TitledContent
import favorites.ui.ListContentLambda

@Composable
fun FavoriteListsOverviewScreen(
    viewModel: FavoriteOverviewViewModel,
    onNavigationEvent: (FavoriteOverviewNavigationEvent) -> Unit,
    onCreateListEvent: (CreateFavoriteListEvent) -> Unit,
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // The State objects, not their values, are passed down, so reads happen inside the child slots
    // and only those recompose on change.
    val uiState = viewModel.uiState.collectAsState()
    val snackbarState = viewModel.snackbar.collectAsState()
    // Restarts only when the view model or lifecycle changes; until then the callbacks captured at
    // launch stay in use.
    LaunchedEffect(viewModel, lifecycle) {
        FavoriteListsEffect(viewModel, lifecycle, onNavigationEvent, onCreateListEvent)
    }
    AppieSurface(
        modifier = modifier,
        topBar = { ListContentLambda(onNavigateUp, viewModel) },
        snackbarHost = { AppieContentSlot(Unit, snackbarState) },
        content = { OverviewScaffoldContent(it, viewModel, uiState) },
    )
}

@Composable
fun FavoriteListsAppBar(
    onNavigateUp: () -> Unit,
    onAppBarClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TitledContent(
        title = FavoritesComposables.titleContent,
        modifier = modifier,
        content = { NavigateUpBarContent(onNavigateUp = onNavigateUp) },
        footer = { AppieAppBarContent(onNavigateUp = onAppBarClick) },
        shape = WindowInsets.systemBars.only(WindowInsetsSides.Horizontal),
    )
}
