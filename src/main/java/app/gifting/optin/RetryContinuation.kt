/*
 * Re-runs validation: shows LoadingState, then the mapped result, refreshing the stored Valid
 * model but tracking no page view.
 */
package app.gifting.optin

import androidx.lifecycle.viewModelScope
import app.gifting.optin.RequestedStampsTransferViewModel.Companion.toUiState
import app.gifting.ui.GiftingState
import kotlinx.coroutines.launch

internal fun RequestedStampsTransferViewModel.retry() {
    viewModelScope.launch {
        gartaTecState.emit(GiftingState.LoadingState)
        gartaTecState.emit(
            validateRequestedStamps().toUiState()
        )
    }
}
