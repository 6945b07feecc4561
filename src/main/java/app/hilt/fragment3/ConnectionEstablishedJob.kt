/*
 * Calls restart(0) on the view model's search events each time it runs.
 */
package app.hilt.fragment3

import kotlinx.coroutines.CoroutineScope

private class ConnectionEstablishedJob(
    private val viewModel: RecipeSearchViewModel
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.searchEvents.restart(0)
    }
}
