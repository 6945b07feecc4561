/*
 * Handles a tab's loading failure by logging it and recording the error in pagingState. It then
 * tracks impressions for the items of a page that is still loaded.
 */
package bonus.overview

import app.paging.PagingResult
import app.paging.PagingStateHelpers
import kotlinx.coroutines.flow.update
import logging.Logger

class TabErrorHandler(
    private val viewModel: TalmeVioTabPresenter,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        Logger.e(throwable = throwable)
        viewModel.pagingState.update { PagingStateHelpers.withError(it, throwable) }
        // The state is read again after the update, so the check sees the result of withError.
        val value = viewModel.pagingState.value
        if (value is PagingResult.Loaded) {
            viewModel.impressionTracker.trackItems(value.page().items)
        }
    }
}
