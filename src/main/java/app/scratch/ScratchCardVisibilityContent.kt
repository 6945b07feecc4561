/*
 * Supplies the content lambda for an AnimatedVisibility by composing AnswerList inside the
 * visibility scope, passing the stored modifier, list state, answer callback and dismiss callback.
 */
package app.scratch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import scratchcard.viewdata.ListState

internal class ScratchCardVisibilityContent(
    private val modifier: Modifier,
    private val offerData: ListState,
    private val onAction: (ListState.AnswerOption) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        scope.apply {
            AnswerList(modifier, offerData, onAction, onDismiss)
        }
    }
}
