/*
 * Renders a favorites list from a Content state by handing its items and swiped-away items to
 * ShoppingList, passing the row callbacks through unchanged. Swipe to delete is routed through a
 * RemoveWithUndoOption. It calls onSwipeToDelete with the item's model, then shows an undo
 * snackbar in undoSnackbarScope and reports the result to onUndoDismiss or onUndoConfirm.
 */
package favorites.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favorites4.FavoriteProductModel
import app.settings.SnackbarHostState
import app.swipe.ItemRelativePosition
import kotlinx.coroutines.CoroutineScope
import sharedlist.viewdata.FavoriteProductViewData
import sharedlist.viewdata.SharedListState

@Composable
fun FavoriteListContent(
    viewData: SharedListState.Content,
    onSwipeToDelete: (FavoriteProductModel) -> Unit,
    onUndoDismiss: () -> Unit,
    onUndoConfirm: () -> Unit,
    onItemImpression: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onMinusClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onPlusClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onProductClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, FavoriteProductViewData) -> Unit,
    undoSnackbarScope: CoroutineScope,
    undoSnackbarState: SnackbarHostState,
    lazyListState: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Keyed on all five inputs, so recomposition reuses one RemoveWithUndoOption and ShoppingList
    // gets a stable onSwipeToDelete. If any of them changes, a new instance is built with the new
    // values.
    val removeWithUndoOption = remember(
        onSwipeToDelete,
        undoSnackbarScope,
        undoSnackbarState,
        onUndoDismiss,
        onUndoConfirm,
    ) {
        // Every swipe goes through this one instance, so each new removal cancels any child
        // coroutine of undoSnackbarScope that is still running before its own snackbar starts.
        RemoveWithUndoOption(
            onRemove = onSwipeToDelete,
            scope = undoSnackbarScope,
            snackbarState = undoSnackbarState,
            onUndoDismiss = onUndoDismiss,
            onUndoConfirm = onUndoConfirm,
        )
    }
    // Width is capped at 584dp before filling the available size, so wide screens get a bounded
    // column.
    ShoppingList(
        items = viewData.items,
        swipedAwayItems = viewData.swipedAwayItems,
        modifier = modifier.widthIn(max = 584.dp).fillMaxSize(),
        onMinusClicked = onMinusClick,
        onPlusClicked = onPlusClick,
        onProductClicked = onProductClick,
        onItemImpression = onItemImpression,
        onChooseAlternativeClicked = onChooseAlternativeClick,
        onSwipeToDelete = removeWithUndoOption,
        state = lazyListState,
        contentPadding = contentPadding,
    )
}
