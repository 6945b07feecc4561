/*
 * Draws the dialog header and decides what its close button does: outside the error state it calls
 * onDismiss, while in the error state it passes the resolved error message to onValueChanged
 * instead.
 */
package app.gifting.ui

import androidx.compose.runtime.Composable
import app.design.utils.resources
import app.transactions.DialogHeader

@Composable
fun GiftingStateTitle(
    state: GiftingState,
    title: String,
    onValueChanged: (String) -> Unit,

    onDismiss: () -> Unit
) {
    val errorMessage = if (state is GiftingState.ErrorState) {
        state.viewData.errorMessage.resolve(resources())
    } else {
        null
    }

    DialogHeader(
        title = title,
        onCloseClicked = { if (errorMessage == null) onDismiss() else onValueChanged(errorMessage) }
    )
}
