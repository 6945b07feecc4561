/*
 * Clears the view model's tooltip state on the main dispatcher, so the state is written on the
 * main thread whatever the caller's context.
 */
package app.mylist.view

import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

class HideTooltipIfUserInOrderMode(private val viewModel: ListViewModel) {
    suspend operator fun invoke(value: Boolean) {
        withContext(AppDispatchers.main) {
            viewModel.tooltipState.value = null
        }
    }
}
