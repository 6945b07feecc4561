/*
 * Shows the favorites snackbar host with an undo callback remembered per scope and view model, so
 * it is rebuilt only when either one changes.
 */
package favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.settings.SnackbarHostState
import favorites.list.FavoriteListViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun UndoRemovalsEffect(
    scope: CoroutineScope,
    viewModel: FavoriteListViewModel,
    content: SnackbarHostState,
) {
    val onUndo = remember(scope, viewModel) { UndoRemovalsFunction(scope, viewModel) }
    FavoriteListSnackbarHost(onUndo, content)
}
