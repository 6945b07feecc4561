package app.order.completed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.agenda.ui.AgendaScreen
import app.checkout.viewdata.ViewState

@Composable
internal fun OrderCompletedContent(state: State<ViewState>, ctx: OrderCompletedFragment) {
    val viewState = state.value
    val calenderViewModel = ctx.viewModel
    // Each handler is remembered against the view model it wraps, so recomposition reuses one
    // instance and a new one is made only when the view model changes.
    val onCalenderButtonClicked = remember(calenderViewModel) {
        OnCalenderButtonClicked(
            0,
            0,
            OrderCompletedViewModel::class.java,
            calenderViewModel,
            "onCalenderButtonClicked",
            "onCalenderButtonClicked()V",
        )
    }
    val oblanorViewModel = ctx.viewModel
    val onOblanorClicked = remember(oblanorViewModel) {
        OnOblanorClicked(
            0,
            0,
            OrderCompletedViewModel::class.java,
            oblanorViewModel,
            "onOblanorClicked",
            "onOblanorClicked()V",
        )
    }
    val snackBarViewModel = ctx.viewModel
    val onSnackBarDismissed = remember(snackBarViewModel) {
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
    // The argument order must match the Content parameters: calendar, feedback, snackbar
    // dismissal, then close.
    AgendaScreen.Content(
        null,
        viewState,
        onCalenderButtonClicked,
        onOblanorClicked,
        onSnackBarDismissed,
        onCloseCheckOut,
    )
}
