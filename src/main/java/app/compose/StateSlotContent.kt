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
        // The when is exhaustive over the three screen states, so a new state must be handled
        // here.
        when (state) {
            is ScreenState.ErrorState -> InfoContent(
                viewData = GartaTecErrorScreenViewData(
                    imageUrl = state.content?.stampImages?.firstOrNull(),
                    partnerName = state.campaignName,
                    title = state.errorMessage,
                    error = state.errorDescription,
                    shared = state.errorReason == BalanceChangeErrorReason.GENERAL
                ),
                onError = onSubmit,
                onValueChange = onTextChange
            )

            ScreenState.LoadingState -> ShareScreens.renderLoading()

            is ScreenState.SuccessState -> ShareScreens.renderDetails(state)
        }
    }
}
