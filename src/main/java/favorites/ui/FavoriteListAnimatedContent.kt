package favorites.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.settings.SnackbarHostState
import app.ui.components.LoadingView
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.LocalColors
import favorites.actions.ProductCardActionHandler
import favorites.actions.ProductCardCallback
import favorites.actions.ProductCardEventHandler
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope
import sharedlist.viewdata.SharedListState

/**
 * Renders one list state inside a full-size box filled with the theme background, centring the
 * loading and error views.
 */
@Composable
internal fun FavoriteListAnimatedContent(
    viewModel: FavoriteListViewModel,
    scope: CoroutineScope,
    content: SnackbarHostState,
    listState: LazyListState,
    padding: PaddingValues,
    viewData: SharedListState,
) {
    val colors = LocalColors.current as AppColors

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.Center
    ) {
        when (viewData) {
            SharedListState.Loading -> LoadingView()
            is SharedListState.Error -> {
                // Each callback is remembered per view model, so the children get stable instances
                // and skip needless recomposition while the view model stays the same.
                val onRetry = remember(viewModel) { FetchFavoriteListAction(viewModel) }
                showError(viewData, onRetry, null)
            }
            is SharedListState.Empty -> {
                val onDiscover = remember(viewModel) { ScreenActionFunction(0, viewModel) }
                EmptyFavoriteList(null, onDiscover)
            }
            is SharedListState.Content -> {
                // Swiping only queues an id; nothing is removed until onPerformRemovals runs,
                // which leaves room for undo.
                val onSwipeToDelete = remember(viewModel) { SwipeActionFunction(0, viewModel) }
                val onPerformRemovals = remember(viewModel) { PendingRemovalsFunction(0, viewModel) }
                val onUndo = remember(viewModel) { UndoPendingRemovalsAction(viewModel) }
                // The product card handlers are built with mode 1, matching the favorites list;
                // kind 0 for the add-to-cart and click handlers selects their favorite-list
                // branch.
                val actionHandler = remember(viewModel) { ProductCardActionHandler(viewModel, 1) }
                val eventHandler = remember(viewModel) { ProductCardEventHandler(viewModel, 1) }
                val callback = remember(viewModel) { ProductCardCallback(viewModel, 1) }
                val onAddToCart = remember(viewModel) { ItemActionHandler(0, viewModel) }
                val onItemClick = remember(viewModel) { FavoriteItemHandler(0, viewModel) }
                FavoriteListContent(
                    viewData,
                    onSwipeToDelete,
                    onPerformRemovals,
                    onUndo,
                    actionHandler,
                    eventHandler,
                    callback,
                    onAddToCart,
                    onItemClick,
                    scope,
                    content,
                    listState,
                    padding,
                    null
                )
            }
        }
    }
}
