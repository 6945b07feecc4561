/*
 * Chooses what the favorites overview shows from a CreateListState and, once there are lists, lays
 * them out in a vertical grid. Content with no lists, Error and Loading each center the caller's
 * matching slot in a Box with the given modifier. Non-empty content gets a delegate that sizes the
 * adaptive columns, spacing and padding taken from the theme, and a coroutine that scrolls the
 * shared grid state to the top on each signal.
 */
package favorites.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.Flow
import app.createlist.CreateListState
import app.favorites.overview.FavoriteListDelegate
import app.ui.theme3.ThemeLocals
import favorites2.FavoriteListOverviewViewData

@Composable
internal fun FavoriteListsOverviewContent(
    viewData: CreateListState,
    scrollToTop: Flow<Unit>,
    onFavoriteListClick: (FavoriteListOverviewViewData) -> Unit,
    emptyContent: @Composable BoxScope.() -> Unit,
    errorContent: @Composable BoxScope.() -> Unit,
    loadingContent: @Composable BoxScope.() -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyGridState = rememberLazyGridState(),
) {
    when (viewData) {
        is CreateListState.Content -> {
            // Empty content shows only the empty slot, so no grid, delegate or scroll effect is
            // set up.
            if (viewData.lists.isEmpty()) {
                Box(modifier = modifier, contentAlignment = Alignment.Center) {
                    emptyContent()
                }
            } else {
                FavoriteListsLoaded(
                    viewData,
                    scrollToTop,
                    listState,
                    onFavoriteListClick,
                    modifier,
                )
            }
        }

        is CreateListState.Error -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                errorContent()
            }
        }

        is CreateListState.Loading -> {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                loadingContent()
            }
        }
    }
}

@Composable
private fun FavoriteListsLoaded(
    content: CreateListState.Content,
    scrollToTop: Flow<Unit>,
    listState: LazyGridState,
    onClick: (FavoriteListOverviewViewData) -> Unit,
    modifier: Modifier,
) {
    // remember has no keys, so the delegate built on first composition keeps that first onClick
    // across recompositions.
    val delegate = remember { FavoriteListDelegate(onClick) }

    // Keyed on both the flow and the grid state, so a change to either cancels the running
    // collection and starts a new one.
    LaunchedEffect(scrollToTop, listState) {
        ScrollToTopEffect(scrollToTop, listState).run(this)
    }

    // Adaptive columns fit as many cells as the width allows, each at least the delegate's size
    // for the current screen size.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(delegate.sizeForScreen(ThemeLocals.screenSize.current)),
        modifier = modifier,
        state = listState,
        verticalArrangement = FixedSpacingArrangement(ThemeLocals.spacings.current.medium),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.medium),
        contentPadding = PaddingValues(ThemeLocals.spacings.current.medium),
    ) {
        // Builds the item content from the loaded state and the delegate, then applies it to this
        // grid scope.
        FavoriteListGridContent(content, delegate)(this)
    }
}
