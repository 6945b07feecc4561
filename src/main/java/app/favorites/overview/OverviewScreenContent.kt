/*
 * Builds the favorites overview screen from its fragment. It passes the view model and three
 * callback objects to FavoriteListsOverviewScreen, which fills the available space. Navigation
 * events, list creation states and navigate-up each go to their own callback.
 */
package app.favorites.overview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import favorites.overview.FavoriteListsOverviewScreen

@Composable
internal fun OverviewScreenContent(fragment: FavoriteOverviewFragment) {
    val viewModel = fragment.viewModel
    val parentFragmentManager = fragment.parentFragmentManager
    // Each callback is remembered under its key, so recompositions reuse the same instance, and a
    // new manager or fragment produces a fresh one.
    val popBackStackReference = remember(parentFragmentManager) {
        PopBackStackReference(parentFragmentManager)
    }
    val navigationEventReference = remember(fragment) {
        NavigationEventReference(fragment)
    }
    val listCreationDialogReference = remember(fragment) {
        ListCreationDialogReference(fragment)
    }

    FavoriteListsOverviewScreen(
        viewModel = viewModel,
        onNavigationEvent = navigationEventReference,
        onCreateListEvent = listCreationDialogReference,
        onNavigateUp = popBackStackReference,
        modifier = Modifier.fillMaxSize(),
    )
}
