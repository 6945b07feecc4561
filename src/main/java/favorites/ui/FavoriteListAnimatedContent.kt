/*
 * Renders the favorites screen for one list state over the theme background: a loading indicator,
 * an error view with retry, an empty-state discover button, or the full list. Every callback it
 * hands down is remembered with the view model as key, so recompositions reuse the same lambdas
 * until the view model instance changes. The content branch wires swipe, removal, undo and the
 * per-item cart and click actions straight to the view model.
 */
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
import app.errormapping.toErrorCode
import app.lists.tracking.DiscoverProductsTracking
import app.favorites4.FavoriteProductModel
import app.swipe.ItemRelativePosition
import app.ui.components.LoadingIndicator
import app.ui.components.ProgressIndicator
import favorites.list.FavoriteListAction
import sharedlist.viewdata.FavoriteProductViewData
import app.ui.theme3.Colors as AppColors
import app.ui.theme3.LocalColors
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope
import sharedlist.viewdata.SharedListState

/**
 * viewData alone picks the branch; scope, snackbar state, list state and padding only pass through
 * to the list content.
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
    // The cast assumes the composition local holds the app's theme colors; any other value there
    // throws a ClassCastException.
    val colors = LocalColors.current as AppColors

    // The box fills the available space and centres the loading, error and empty views.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.Center
    ) {
        when (viewData) {
            SharedListState.Loading -> LoadingIndicator()
            is SharedListState.Error -> {
                // Retry refetches the whole favorite list through the view model.
                val onRetry = remember(viewModel) { FetchFavoriteListAction(viewModel) }
                ProgressIndicator(state = viewData.requestError.toErrorCode(), onRetryClicked = onRetry)
            }
            is SharedListState.Empty -> {
                // ScreenActionFunction's kind 0 (a merged class), built in place: track, then the product overview.
                val onDiscover: () -> Unit = remember(viewModel) {
                    {
                        viewModel.analyticsManager.eventTracker.track(DiscoverProductsTracking())
                        viewModel.events.post(FavoriteListAction.ShowProductOverview)
                    }
                }
                MoreButton(onDiscover)
            }
            is SharedListState.Content -> {
                // Swipe-to-delete only adds the item's list item id to the view model's pending
                // removal set and retries the compare-and-set when it loses a race.
                val onSwipeToDelete: (FavoriteProductModel) -> Unit = remember(viewModel) { SwipeActionFunction(0, viewModel) }
                // PendingRemovalsFunction's kind 0 (a merged class), built in place.
                val onPerformRemovals: () -> Unit = remember(viewModel) { { viewModel.performPendingRemovals() } }
                // This undo clears every pending removal id at once and cancels nothing, unlike
                // UndoRemovalsFunction, which also cancels the scope's running children.
                val onUndo = remember(viewModel) { UndoPendingRemovalsAction(viewModel) }
                // The product card handlers are built with mode 1, matching the favorites list;
                // kind 0 for the add-to-cart and click handlers selects their favorite-list
                // branch.
                // ProductCardActionHandler/EventHandler/Callback stand nowhere: the rows' impression (the view
                // model tracks none), minus and plus go to the view model's cart actions. ItemActionHandler's and
                // FavoriteItemHandler's kind 0 (merged classes) are built in place.
                val actionHandler: (ItemRelativePosition, FavoriteProductViewData) -> Unit = remember(viewModel) { { _, _ -> } }
                // Both quantity handlers pass the row position, the product and the product's list
                // name to the matching view model call.
                val eventHandler: (ItemRelativePosition, FavoriteProductViewData) -> Unit = remember(viewModel) {
                    { position, product -> viewModel.decreaseQuantity(position, product, product.listName) }
                }
                val callback: (ItemRelativePosition, FavoriteProductViewData) -> Unit = remember(viewModel) {
                    { position, product -> viewModel.increaseQuantity(position, product, product.listName) }
                }
                // The list item id here comes from the product's original model, while
                // ItemActionHandler kind 0 reads it from viewData; both end in the same addToCart
                // call.
                val onAddToCart: (ItemRelativePosition, FavoriteProductViewData) -> Unit = remember(viewModel) {
                    { position, product -> viewModel.addToCart(position, product, product.originalModel.listItemId) }
                }
                // The position is ignored; details open for the product's original product,
                // whereas FavoriteItemHandler kind 0 posts viewData.productModel.
                val onItemClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit = remember(viewModel) {
                    { _, product -> viewModel.events.post(FavoriteListAction.ShowProductDetail(product.originalProduct)) }
                }
                // Arguments are positional and several handlers share one type, so a swapped order
                // would still compile; keep it matched to FavoriteListContent's parameters.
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
                )
            }
        }
    }
}
