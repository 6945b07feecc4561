/*
 * Receives top bar events and action results; the result may be null.
 */
package app.product.details

import result.ActionResult
import topbar.TopBarEvent

interface TopBarEventListener {
    fun onTopBarEvent(event: TopBarEvent)

    fun onActionResult(result: ActionResult?)
}
