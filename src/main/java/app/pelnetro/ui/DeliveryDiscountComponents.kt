/*
 * Turns the view model's state flow into UI. The screen composable collects the current ViewState
 * and builds one set of action callbacks bound to the view model's handlers. It hands both to
 * renderState, which picks a loading, failure, empty or content screen by the state's subtype.
 * Each new state the flow emits triggers recomposition, so the screen shown follows it.
 */
package app.pelnetro.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.content.ActionsScreen
import app.content.ContentScreen
import app.content.LoadingIndicator
import app.content.StateScreen
import pelnetro.presentation.PelneTroViewModel
import pelnetro.presentation.ViewState

val itemHeight = 56.dp

@Composable
fun renderState(
    modifier: Modifier,
    viewState: ViewState,
    actions: PelneTroScreenActions,
) {
    // Failure and Success pass the matched state on so those screens can read its contents, while
    // Loading needs only the modifier and Empty only the modifier and actions.
    when (viewState) {
        is ViewState.Loading -> LoadingIndicator(modifier)
        is ViewState.Failure -> StateScreen(
            modifier = modifier,
            actions = actions,
            state = viewState
        )

        is ViewState.Empty -> ActionsScreen(modifier, actions)
        is ViewState.Success -> ContentScreen(modifier, viewState, actions)
    }
}

@Composable
internal fun DeliveryDiscountScreen(
    modifier: Modifier = Modifier,
    viewModel: PelneTroViewModel
) {
    val viewState by viewModel.stateFlow.collectAsState()
    // remember with no keys builds the actions once while this composable stays in the
    // composition, so the callbacks keep the view model captured first even if another viewModel
    // is passed later.
    val actions = remember {
        PelneTroScreenActions(
            onPlusClicked = viewModel::handlePlusClick,
            onItemSwipedRight = viewModel::handleItemRightSwipe,
            onRetryClicked = viewModel::handleRetryClick,
            onSnackBarDismissed = viewModel::handleSnackBarDismiss,
            onMinusClicked = viewModel::handleMinusClick,
            onBackPressed = viewModel::handleBackPress,
            onBonusTermsClicked = viewModel::handleBonusTermsClick,
            onItemClicked = viewModel::handleItemClick
        )
    }
    renderState(modifier, viewState, actions)
}
