package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.consent3.DataConsentViewData

/**
 * Invoked as a function from setContent; state is read here so only this scope recomposes on
 * change.
 */
internal class ConsentScreenContent(
    private val state: State<DataConsentViewData>,
    private val fragment: DataConsentFragment,
) {
    @Composable
    operator fun invoke() {
        DataConsentContent(
            state.value,
            onNavigationAlternativeSelected =
                remember(fragment) { { fragment.viewModel.onNavigationAlternativeSelected(it) } },
            onContinueOnOnlineReceiptButtonClicked =
                remember(fragment) { { fragment.viewModel.onContinueOnOnlineReceiptButtonClicked(it) } },
            closeScreen =
                remember(fragment) { { fragment.viewModel.closeScreen() } },
            onCancelFailedRetryListener =
                remember(fragment) { { fragment.viewModel.onCancelFailedRetryListener() } },
        )
    }
}
