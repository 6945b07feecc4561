/*
 * Reacts to each query provider emission, with the upstream running on Dispatchers.Default: it
 * stops the search events, then restarts them at 0 only if the current search state's query is
 * non-blank.
 */
package app.hilt.fragment3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn

private class InitInternalSearchJob(
    private val viewModel: RecipeSearchViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.queryProvider.stateFlow().flowOn(Dispatchers.Default).collectLatest {
            viewModel.searchEvents.stop()
            if (viewModel.searchState.value.query.get().isNotBlank()) {
                viewModel.searchEvents.restart(0)
            }
        }
    }
}
