/*
 * Provides an undo callback that first cancels every child coroutine of the given scope, then
 * clears all pending removal ids in the view model.
 */
package favorites.ui

import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.update

internal class UndoRemovalsFunction(
    private val scope: CoroutineScope,
    private val viewModel: FavoriteListViewModel,
) : () -> Unit {

    override fun invoke() {
        scope.coroutineContext.cancelChildren()
        viewModel.pendingRemovalIds.update { emptySet() }
    }
}
