package app.product.details

import kotlinx.coroutines.flow.StateFlow
import result.ActionResult
import topbar.TopBarAction
import viewstate.TopBarState

/**
 * Exposes the top bar state and accepts its actions and their results.
 */
interface TopBarViewModel {
    val topBarState: StateFlow<TopBarState>

    fun onTopBarAction(action: TopBarAction)

    /**
     * Takes a nullable result, matching TopBarEventListener.
     */
    fun handleActionResult(result: ActionResult?)
}
