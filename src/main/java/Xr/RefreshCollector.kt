package Xr

import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Fetches the segment through the view model's repository and writes the outcome to its uiState.
 */
internal class RefreshCollector(
    private val viewModel: ScratchedOfferSegmentViewModel,
) {
    /**
     * Any Exception other than cancellation becomes an Error state instead of propagating, so the caller's coroutine keeps
     * running.
     */
    suspend fun collect() {
        try {
            val result =
                viewModel.getBelvaTraOfferSegmentUseCase.belvaTraOfferRepository
                    .getBelvaTraOfferSegment(viewModel.args.segmentId)

            // On success, the Loading or previous state is replaced wholesale by freshly mapped
            // items.
            viewModel.uiState.value = viewModel.mapResultToViewState(result)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to get digital scratching offers")
            viewModel.uiState.value =
                ScratchedOfferState.Error(
                    throwable = e,
                )
        }
    }
}
