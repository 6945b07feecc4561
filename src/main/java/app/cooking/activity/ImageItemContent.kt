/*
 * Shows the error view for a failed recipe load at the given height, mapping the error to a code
 * and passing onClick, which LazyStepContent wires to onRetry. Only an Error state is accepted,
 * and any other state throws at the cast.
 */
package app.cooking.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.errormapping.ErrorCodeMapper
import app.ui.components.ProgressIndicator
import recipe.view.RecipeLoadState

@Composable
fun LazyItemScope.ImageItemContent(height: Dp, viewState: RecipeLoadState, onClick: () -> Unit) {
    ProgressIndicator(
        Modifier.fillMaxWidth().height(height),
        ErrorCodeMapper.toErrorCode((viewState as RecipeLoadState.Error).error),
        onClick,
    )
}
