/*
 * Checkout screen state: Loading, or Content with a title, a list of steps, and optional payment,
 * feedback and snackbar data.
 */
package app.checkout.viewdata

import app.label.text.UiText
import app.settings.SnackbarData

internal sealed interface ViewState {
    data object Loading : ViewState

    data class Content(
        val title: UiText,
        val payment: PaymentViewData?,
        val steps: List<StepViewData>,
        val extra: FeedbackData?,
        val snackBarMessageViewData: SnackbarData?
    ) : ViewState
}
