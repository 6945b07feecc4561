/*
 * Shows the ingredients area's progress row: when the view data holds an error it passes the
 * mapped error code as the state, otherwise the loading state, and its retry asks the view model
 * to load the ingredients again.
 */
package app.teltelio.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ProgressIndicator
import teltelio.TelteLioViewModel
import app.ingredient.selection.TelteLioIngredientsViewData
import app.errormapping.toErrorCode
import evteTro.presenter.ProgressIndicatorState

@Composable
fun LazyItemScope.IngredientsItemContent(
    modifier: Modifier,
    viewData: TelteLioIngredientsViewData,
    viewModel: TelteLioViewModel
) {
    ProgressIndicator(
        modifier = modifier,
        state = viewData.error?.toErrorCode() ?: ProgressIndicatorState.LOADING,
        onRetryClicked = {
            viewModel.onRetryIngredientsClicked()
        }
    )
}
