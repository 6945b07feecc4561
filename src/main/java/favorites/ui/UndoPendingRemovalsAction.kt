/*
 * Undoes every pending favorite removal by replacing the view model's pending id set with an empty
 * one.
 */
package favorites.ui

import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.flow.update

internal class UndoPendingRemovalsAction(
    private val viewModel: FavoriteListViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.pendingRemovalIds.update { emptySet() }
    }
}
