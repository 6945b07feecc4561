/*
 * Applies the view model's pending favorite removals when the disposable effect returning it
 * leaves composition or restarts.
 */
package favorites.ui

import androidx.compose.runtime.DisposableEffectResult
import favorites.list.FavoriteListViewModel

internal class FavoriteListDisposable(
    private val viewModel: FavoriteListViewModel,
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.performPendingRemovals()
    }
}
