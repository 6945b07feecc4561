/*
 * Makes swipe to delete remove an item at once and then offer undo through a snackbar. Any
 * snackbar coroutine still running in the same scope is cancelled first.
 */
package favorites.ui

import app.favorites4.FavoriteProductModel
import app.settings.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import sharedlist.viewdata.FavoriteProductViewData

class RemoveWithUndoOption(
    private val onRemove: (FavoriteProductModel) -> Unit,
    private val scope: CoroutineScope,
    private val snackbarState: SnackbarHostState,
    private val onUndoDismiss: () -> Unit,
    private val onUndoConfirm: () -> Unit,
) : (FavoriteProductViewData) -> Unit {
    override fun invoke(item: FavoriteProductViewData) {
        onRemove.invoke(item.originalModel)
        // This cancels every child of the scope, not just earlier snackbars, before the next one
        // is launched.
        scope.coroutineContext.cancelChildren()
        scope.launch { snackbarState.removeWithUndoCoroutine(onUndoDismiss, onUndoConfirm) }
    }
}
