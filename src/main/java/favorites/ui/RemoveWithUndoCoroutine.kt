/*
 * Shows an info snackbar with the undo message and suspends until it ends, then calls one of the
 * two callbacks depending on how it ended.
 */
package favorites.ui

import com.eldevex.albertheijn.R

import app.settings.SnackbarData
import app.settings.SnackbarHostState
import app.settings.SnackbarResult
import app.label.text.ResourceString

suspend fun SnackbarHostState.removeWithUndoCoroutine(
    onUndoDismiss: () -> Unit,
    onUndoConfirm: () -> Unit,
) {
    when (showSnackbar(SnackbarData.Info(ResourceString(R.string.undo_message, null)))) {
        SnackbarResult.Dismissed -> onUndoDismiss.invoke()
        SnackbarResult.ActionPerformed -> onUndoConfirm.invoke()
    }
}
