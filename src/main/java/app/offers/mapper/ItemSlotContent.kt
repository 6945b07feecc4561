/*
 * Fills the scaffold's body slot: when invoked, it reads the latest offer state from the held
 * State and passes it, with the view model and shared grid scroll state, to Screen.renderState.
 */
package app.offers.mapper

import Xr.ScratchedOfferSegmentViewModel
import Xr.ScratchedOfferState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.foundation.lazy.grid.LazyGridState

class ItemSlotContent(
    private val viewModel: ScratchedOfferSegmentViewModel,
    private val startMonitoringRequests: LazyGridState,
    private val state: State<ScratchedOfferState>,
) {
    @Composable
    operator fun invoke() {
        val state1 = state.value
        Screen.renderState(state1, viewModel, startMonitoringRequests)
    }
}
