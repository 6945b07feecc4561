/*
 * Switches to the compute dispatcher, then fires the view model's show-tooltip event with Unit.
 */
package app.mylist.view

import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

internal class ShowTooltipCoroutine(
    private val viewModel: ListViewModel,
) {
    suspend fun run(): Unit = withContext(AppDispatchers.computeScheduler) {
        viewModel.showTooltipEvent.setValue(Unit)
    }
}
