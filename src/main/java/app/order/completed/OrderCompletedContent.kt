/*
 * Renders the order-completed screen by passing the current ViewState and four callbacks, each
 * bound to the fragment's view model, to AgendaScreen.Content.
 */
package app.order.completed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.agenda.ui.AgendaScreen
import app.checkout.viewdata.ViewState

@Composable
internal fun OrderCompletedContent(state: State<ViewState>, ctx: OrderCompletedFragment) {
    val viewState = state.value
    val calenderViewModel = ctx.viewModel
    // Keying remember on the view model keeps the same callback object across recompositions and
    // builds a new one only when the view model instance changes.
    val onCalenderButtonClicked = remember(calenderViewModel) {
        DeliveryAddressCalendarAction(calenderViewModel)
    }
    val oblanorViewModel = ctx.viewModel
    val onOblanorClicked = remember(oblanorViewModel) {
        OpenOblanorAction(oblanorViewModel)
    }
    val snackBarViewModel = ctx.viewModel
    val onSnackBarDismissed = remember(snackBarViewModel) {
        // The arity of 0 and the name and signature strings describe a no-argument function
        // reference; invoke itself reads only the receiver.
        OnSnackBarDismissed(
            0,
            0,
            OrderCompletedViewModel::class.java,
            snackBarViewModel,
            "onSnackBarDismissed",
            "onSnackBarDismissed()V",
        )
    }
    val closeViewModel = ctx.viewModel
    val onCloseCheckOut = remember(closeViewModel) {
        OnCloseCheckOut(
            0,
            0,
            OrderCompletedViewModel::class.java,
            closeViewModel,
            "onCloseCheckOut",
            "onCloseCheckOut()V",
        )
    }
    AgendaScreen.Content(
        Modifier,
        viewState,
        onCalenderButtonClicked,
        onOblanorClicked,
        onSnackBarDismissed,
        onCloseCheckOut,
    )
}
