/*
 * Declares a single entry point that receives cart events for handling.
 */
package app.product.details

import ui.event.CartEvent

interface ActionEventHandler {
    fun handleEvent(event: CartEvent)
}
