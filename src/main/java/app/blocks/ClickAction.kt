/*
 * Zero-argument callback that sends ProductDetailsExtraInfoUIEvent to the captured handler on each
 * call.
 */
package app.blocks

import ui.event.ProductDetailsExtraInfoUIEvent
import ui.event.UiEvent

class ClickAction(
    val onEvent: (UiEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        val event = ProductDetailsExtraInfoUIEvent
        onEvent(event)
    }
}
