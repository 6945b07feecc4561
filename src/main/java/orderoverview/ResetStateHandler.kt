package orderoverview

import kotlinx.coroutines.flow.update

/**
 * Clears the snackbar from the overview state.
 */
internal class ResetStateHandler(private val viewModel: OrderOverviewViewModel) : () -> Unit {

    override fun invoke() {
        // Only the snackbar is cleared; every other field of the state is kept.
        viewModel.viewState.update { it.copy(snackbar = null) }
    }
}
