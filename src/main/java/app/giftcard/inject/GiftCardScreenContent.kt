/*
 * Renders the gift card form from the current view data and wires its close, more-info and submit
 * events to the fragment's view model through three function objects, each bound to that view
 * model as receiver.
 */
package app.giftcard.inject

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.compose.actions.renderScreen
import app.giftcard.GiftCardFormViewData

@Composable
fun GiftCardScreenContent(state: State<GiftCardFormViewData>, v: GiftCardFormFragment) {
    // Reading state.value inside the composable subscribes it to the state, so the screen
    // recomposes whenever the view data changes.
    val vm = state.value
    val viewModel = v.viewModel

    val onMoreInfo = MoreInfoClickFunction(
        arity = 0,
        flags = 0,
        owner = GiftCardFormViewModel::class.java,
        receiver = viewModel,
        name = "onClickMoreInfo",
        signature = "onClickMoreInfo()V",
    )
    val onClosed = GiftCardFormClosedFunction(
        arity = 0,
        flags = 0,
        owner = GiftCardFormViewModel::class.java,
        receiver = viewModel,
        name = "onGiftCardFormClosed",
        signature = "onGiftCardFormClosed()V",
    )
    // Arity 2 matches the two strings, barcode and PIN code, that a submit click passes on to
    // validateAndSubmit.
    val onSubmit = ValidateAndSubmitFunction(
        arity = 2,
        flags = 0,
        owner = GiftCardFormViewModel::class.java,
        receiver = viewModel,
        name = "validateAndSubmit",
        signature = "validateAndSubmit(Ljava/lang/String;Ljava/lang/String;)V",
    )

    renderScreen(
        Modifier,
        vm,
        onCloseClicked = onClosed,
        onMoreInfoClick = onMoreInfo,
        onSubmitClick = onSubmit,
    )
}
