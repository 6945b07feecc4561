/*
 * Resets the week menu search each time the data-validity flow emits, clearing it and returning it
 * to page 0.
 */
package app.ui.hilt2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

private class InternalSearchCollector(
    private val viewModel: WeekMenuViewModel,
) {

    suspend operator fun invoke() {
        viewModel
            .dataValidity
            .flow()
            .flowOn(Dispatchers.Default)
            .collectLatest {
                // collectLatest cancels a reset for an older value that is still running when a
                // newer value arrives.
                viewModel.weekMenuSearch.clear()
                viewModel.weekMenuSearch.setPage(page = 0)
            }
    }
}
