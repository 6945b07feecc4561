/*
 * Picks the body for each ScreenState: an error info view built from the Error's fields, or
 * ShareScreens' loading spinner or success details.
 */
package app.compose

import androidx.compose.runtime.Composable
import app.loyalty.BalanceChangeErrorReason
import app.dalvolor.GartaTecErrorScreenViewData
import app.transactions.InfoContent
import campaign.state.ScreenState

internal class StateSlotContent(
    private val onSubmit: (String, String) -> Unit,
    private val onTextChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(state: ScreenState) {
        // The error view shows the first stamp image, or none when content or the list is empty.
        // Retry appears only for the GENERAL reason. onSubmit and onTextChange are handed to
        // InfoContent as its retry and close callbacks.
        when (state) {
            is ScreenState.Error -> InfoContent(
                viewData = GartaTecErrorScreenViewData(
                    stampImageUrl = state.content?.stampImages?.firstOrNull(),
                    campaignName = state.campaignName,
                    errorMessage = state.errorMessage,
                    errorDescription = state.errorDescription,
                    showRetry = state.errorReason == BalanceChangeErrorReason.GENERAL
                ),
                onRetry = onSubmit,
                onClose = onTextChange
            )

            ScreenState.Loading -> ShareScreens.renderLoading()

            is ScreenState.Success -> ShareScreens.renderDetails(state)
        }
    }
}
