/*
 * Adapts a fragment's consent state to the DataConsentContent composable. Invoking it reads the
 * current state value and passes callbacks that forward toggles and taps to the fragment's view
 * model.
 */
package app.compose.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.consent3.DataConsentViewData

internal class ConsentScreenContent(
    private val state: State<DataConsentViewData?>,
    private val fragment: DataConsentFragment,
) {
    @Composable
    operator fun invoke() {
        DataConsentContent(
            state.value,
            onUseDataToggleSwitched =
                remember(fragment) { { fragment.viewModel.onUseDataToggleSwitched(it) } },
            onShareDataToggleSwitched =
                remember(fragment) { { fragment.viewModel.onShareDataToggleSwitched(it) } },
            onSaveTapped =
                remember(fragment) { { fragment.viewModel.onSaveTapped() } },
            onDenyTapped =
                remember(fragment) { { fragment.viewModel.onDenyTapped() } },
        )
    }
}
